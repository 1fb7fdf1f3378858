package add.exception;

/**
 * Stand-in, in stubs/, for the outside library's ISMException, which cannot be had: an unchecked
 * exception that names the object whose value was refused, with the message and an optional cause.
 */
public class ISMException extends RuntimeException {
  public ISMException(String objectName, String message, Throwable cause) {
    super(objectName + ": " + message, cause);
  }
}
