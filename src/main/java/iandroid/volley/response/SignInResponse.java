package iandroid.volley.response;

/**
 * The server's answer to a sign-in, read by Gson with underscore field names: the registration
 * status that the launcher keeps as last_register_status.
 */
public class SignInResponse {
    public int status;
}
