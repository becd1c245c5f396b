package unnamed;

/**
 * Stand-in for the sign-in SDK's checked exception (unnamed.ServerErrorException): the server answered with an error.
 */
public class ServerErrorException extends Exception {
}
