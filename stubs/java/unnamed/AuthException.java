package unnamed;

/**
 * Stand-in for the sign-in SDK's checked exception unnamed.AuthException: the server refused to
 * authenticate a request. The offline stand-in never throws it; its callers catch it.
 */
public class AuthException extends Exception {
}
