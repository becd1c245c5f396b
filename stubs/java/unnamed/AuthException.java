package unnamed;

/**
 * Stand-in for the sign-in SDK's checked exception (unnamed.AuthException): the server refused to authenticate a request.
 */
public class AuthException extends Exception {
}
