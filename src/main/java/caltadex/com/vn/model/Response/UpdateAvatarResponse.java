package caltadex.com.vn.model.Response;

/**
 * Response to an avatar upload. Only the base fields are read, so it adds nothing to them.
 */
public class UpdateAvatarResponse extends InseeBaseResponse {

}
