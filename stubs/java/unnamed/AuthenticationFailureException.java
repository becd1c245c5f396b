package unnamed;

/**
 * Stand-in for the sign-in SDK's checked exception unnamed.AuthenticationFailureException: the
 * server's answer failed its authentication check. The offline stand-in never throws it; its
 * callers catch it.
 */
public class AuthenticationFailureException extends Exception {
}
