package unnamed;

/**
 * Stand-in for the sign-in SDK's checked exception (unnamed.AuthenticationFailureException): the server's answer failed its authentication check.
 */
public class AuthenticationFailureException extends Exception {
}
