package unnamed;

/**
 * Stand-in for the sign-in SDK's checked exception unnamed.ServerErrorException: the server
 * answered with an error. The offline stand-in never throws it; its callers catch it.
 */
public class ServerErrorException extends Exception {
}
