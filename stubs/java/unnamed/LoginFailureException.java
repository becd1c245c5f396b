package unnamed;

/**
 * Stand-in for the sign-in SDK's checked exception unnamed.LoginFailureException: a login ended
 * without an account. The offline stand-in never throws it; its callers catch it.
 */
public class LoginFailureException extends Exception {
}
