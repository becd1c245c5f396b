package unnamed;

/**
 * Stand-in for the sign-in SDK's checked exception (unnamed.LoginFailureException): a login ended without an account.
 */
public class LoginFailureException extends Exception {
}
