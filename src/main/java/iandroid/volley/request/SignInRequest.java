/*
 * Builds a GET request (method 0) to /signin/ followed by the provider name, with the provider's
 * token as a query parameter, parsed into SignInResponse.
 */
package iandroid.volley.request;

import iandroid.volley.response.SignInResponse;

public class SignInRequest extends ApiRequest<SignInResponse> {

    public SignInRequest(String provider, String providerToken) {
        super(0, "/signin/" + provider + "?token=" + providerToken, SignInResponse.class);
    }
}
