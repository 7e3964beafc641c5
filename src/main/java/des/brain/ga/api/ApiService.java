/*
 * Declares the backend's REST endpoints as a Retrofit interface, covering video listing and
 * upload, login and registration, payments and saved cards, profiles, comments, default messages
 * and push tokens. Retrofit builds the implementation at runtime. Each method returns an RxJava 1
 * Observable that sends its request only when subscribed, and sends it again on every new
 * subscription. No state is kept here: authenticated calls take the token as an argument and send
 * it as the Authorization header on each request.
 */
package des.brain.ga.api;

import des.brain.ga.model.EmptyModel;
import des.brain.ga.model.ViewSessionRequest;
import des.brain.ga.model.ViewSessionResponce;
import des.brain.ga.model.change_psw.ChangePsw;
import des.brain.ga.model.change_psw.ChangePswResponse;
import des.brain.ga.model.change_psw.ResetPsw;
import des.brain.ga.model.change_psw.ResetPswResponce;
import des.brain.ga.model.create_us_prof.request.CreateUserDataReq;
import des.brain.ga.model.cred_card.CreateCardResp;
import des.brain.ga.model.cred_card.CreateCredCard;
import des.brain.ga.model.cred_card.DelResponce;
import des.brain.ga.model.def_mess.request.DeffTextReq;
import des.brain.ga.model.def_mess.request.DeffVidReq;
import des.brain.ga.model.def_mess.responce.DeffMessResponce;
import des.brain.ga.model.def_mess.responce.DeffTextResp;
import des.brain.ga.model.def_mess.responce.DeffVidResp;
import des.brain.ga.model.firebase.TokenReq;
import des.brain.ga.model.firebase.TokenResp;
import des.brain.ga.model.list_video.ArchiveResponce;
import des.brain.ga.model.list_video.HomeResponce;
import des.brain.ga.model.login.Login;
import des.brain.ga.model.login.LoginResponse;
import des.brain.ga.model.login.SnLogin;
import des.brain.ga.model.logout.LogOutResponse;
import des.brain.ga.model.onboarding.ClearGuestStatusReq;
import des.brain.ga.model.onboarding.ClearGusetStatusResp;
import des.brain.ga.model.onboarding.TmpUser;
import des.brain.ga.model.payment.CompletePayment;
import des.brain.ga.model.payment.CreditCard;
import des.brain.ga.model.payment.ResponseComplatePayment;
import des.brain.ga.model.paymentV2.CompleteTransaction;
import des.brain.ga.model.paymentV2.CreateTransaction;
import des.brain.ga.model.paymentV2.PaymentClientSicretResp;
import des.brain.ga.model.paymentV2.ReqChangeDefCard;
import des.brain.ga.model.player_pass.PlayerPassReq;
import des.brain.ga.model.player_pass.PlayerPassResponce;
import des.brain.ga.model.profile.ChangeUserImgReq;
import des.brain.ga.model.profile.ChangeUserImgRes;
import des.brain.ga.model.profile.ProfResp;
import des.brain.ga.model.profile.ProfileRequest;
import des.brain.ga.model.profile.UpdProfRes;
import des.brain.ga.model.register.RegRequest;
import des.brain.ga.model.register.RegResp;
import des.brain.ga.model.single_video.CommentResp;
import des.brain.ga.model.single_video.CreateComment;
import des.brain.ga.model.single_video.SingVidResp;
import des.brain.ga.model.single_video.ViewedResp;
import des.brain.ga.model.transactions.TransactionInfo;
import des.brain.ga.model.transactions.TransactionsResponce;
import des.brain.ga.model.video.CreateVideoItemResponse;
import des.brain.ga.model.video.PeopleResponse;
import des.brain.ga.model.video.RequestDataPlayer;
import des.brain.ga.model.video.RequestDataTeacher;
import des.brain.ga.model.video.UploadVideoResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * A path that begins with a slash resolves from the host root and drops any path in the base URL,
 * while a path without one is appended to the base URL's path. Both forms reach the same route
 * only when the base URL has no path. A non-2xx response reaches subscribers through onError as an
 * HttpException, not as a parsed body.
 */
public interface ApiService {

/**
 * The page is a primitive int, so the page query parameter is always sent; no range check happens
 * on the client.
 */
@GET("/api/videos")
Observable<HomeResponce> getVideoList(@Header("Authorization") String token, @Query("page")int page);

/**
 * With encoded set, the id is inserted without percent-encoding, so a value holding "/" or "?"
 * changes the request path. A null id makes Retrofit throw IllegalArgumentException before any
 * request is sent.
 */
@GET("api/videos/{id}")
Observable<SingVidResp> getSingleVideo(@Header("Authorization") String token,
                                       @Path(value = "id", encoded = true) String postId);

/**
 * No Authorization header is sent, and the result has the same LoginResponse type as the password
 * login below.
 */
@POST("/api/social-login")
Observable<LoginResponse> snAuthorization(@Body SnLogin login);

/**
 * The transaction id travels in the path and the payment details in the body, whereas
 * completePaymentV2 posts to a fixed route and carries everything in its body.
 */
@POST("/api/transactions/{transactionId}/make")
Observable<ResponseComplatePayment> completePaymentNEW(@Header("Authorization") String token,
                                                       @Path(value = "transactionId", encoded = true)  String transactionId,
                                                       @Body CompletePayment completePayment);

@POST("/api/transactions/complete-payment")
Observable<ResponseComplatePayment> completePaymentV2(@Header("Authorization") String token,
                                                     @Body CompleteTransaction completeTransaction);

@POST("api/transactions/define-intent")
Observable<PaymentClientSicretResp> transaction(@Header("Authorization") String token, @Body CreateTransaction createTransaction);

/**
 * The annotation has no path, so the address comes from the url argument at call time: a relative
 * string resolves against the base URL, and an absolute one replaces it. Neither this call nor
 * resetPsw sends an Authorization header.
 */
@POST
Observable<ChangePswResponse> changePsw(@Url String url, @Body ChangePsw changePsw);

@POST
Observable<ResetPswResponce> resetPsw(@Url String url, @Body ResetPsw resetPsw);

@GET("/api/who-am-i")
Observable<ProfResp> whoIm(@Header("Authorization") String token);

@POST("/api/logout")
Observable<LogOutResponse> logOut(@Header("Authorization") String token);

/**
 * Retrofit leaves a null header value out of the request rather than sending it empty; this
 * applies to Accept-Language and Authorization alike.
 */
@GET("api/profiles/{id}")
Observable<ProfResp> getProfile(@Header("Authorization") String token,
                               @Header("Accept-Language") String lang,
                               @Path(value = "id", encoded = true)  String profid);

/**
 * Without the "api/" prefix, this path resolves beside the other relative routes under the base
 * URL, not beneath them.
 */
@GET("set-language/{lang}")
Observable<EmptyModel> changeLanguage(@Header("Authorization") String token, @Path(value = "lang", encoded = true) String lang);

@POST("/api/clear-guest-status")
Observable<ClearGusetStatusResp> clearGuestStatus(@Body ClearGuestStatusReq clearGuestStatusReq);

@POST("api/register")
Observable<RegResp> registration(@Body RegRequest registerRequest);

/**
 * Retrofit omits null query values, so a null guest id drops guest_id from the request entirely.
 */
@GET("api/get-guest-data")
Observable<TmpUser> getGuestData(@Query("guest_id")String guestId);

@POST("/api/login")
Observable<LoginResponse> authorization(@Body Login login);

@GET("/api/videos/receivers")
Observable<PeopleResponse> getPeoples(@Header("Authorization") String token);

/**
 * MultipartBody.Part carries its own name and headers, which is why the Part annotation takes no
 * name here.
 */
@Multipart
@POST("/api/upload")
Observable<UploadVideoResponse> uploadVideo(@Header("Authorization") String token, @Part MultipartBody.Part fileBody);

/**
 * Teacher and player creation post to the same route, so the two requests differ only in the JSON
 * produced from their body types.
 */
@POST("/api/videos")
Observable<CreateVideoItemResponse> createVideoItemTeacher(@Header("Authorization") String token, @Body RequestDataTeacher data);

@POST("/api/videos")
Observable<CreateVideoItemResponse> createVideoItemPlayer(@Header("Authorization") String token,  @Body RequestDataPlayer data);

/**
 * This uses the same route as getVideoList plus the s term; a null search omits s and yields the
 * same request as getVideoList for that page.
 */
@GET("/api/videos")
Observable<HomeResponce> getSearchVideoList(@Header("Authorization") String token, @Query("page")int page, @Query("s")String search);

@GET("/api/credit-cards")
Observable<CreditCard> getCreditCards(@Header("Authorization") String token);

/**
 * The list deserializes into the CreditCard class from the paymentV2 package, not the payment one
 * imported above.
 */
@GET("/api/credit-cards/v2")
Observable<des.brain.ga.model.paymentV2.card_list.CreditCard> getCreditCardsV2(@Header("Authorization") String token);

@DELETE("api/credit-cards/delete/{id}")
Observable<DelResponce> deleteCreditCard(@Header("Authorization") String token, @Path(value = "id", encoded = true)String id );

/**
 * A DELETE carries no body, so the card id travels only in the path, unencoded.
 */
@DELETE("api/credit-cards/v2/delete/{id}")
Observable<DelResponce> deleteCreditCardV2(@Header("Authorization") String token, @Path(value = "id", encoded = true)String id );

/**
 * The v1 route takes the card id in the path, while changeDefCardV2 sends it inside a
 * ReqChangeDefCard body. All four of these delete and default-change calls share DelResponce as
 * their result type.
 */
@POST("api/credit-cards/change-default/{id}")
Observable<DelResponce> changeDefCard(@Header("Authorization") String token, @Path(value = "id", encoded = true)String id );

@POST("api/credit-cards/v2/change-default")
Observable<DelResponce> changeDefCardV2(@Header("Authorization") String token, @Body ReqChangeDefCard reqChangeDefCard);

@PUT("api/credit-cards/put/{id}")
Observable<CreateCardResp> createCC(@Header("Authorization") String token, @Path(value = "id", encoded = true)String id, @Body CreateCredCard credCard);

/**
 * The list and archive moves both use GET, so each sends no body and carries only the video id in
 * the path.
 */
@GET("api/videos/to-list/{videoId}")
Observable<ArchiveResponce> videoToList(@Header("Authorization") String token,
                                        @Path(value = "videoId", encoded = true)String videoId);

@GET("api/videos/to-archive/{videoId}")
Observable<ArchiveResponce> videoToArchive(@Header("Authorization") String token,
                                            @Path(value = "videoId", encoded = true) String videoId);

@GET("api/videos/archive")
Observable<HomeResponce> getArchiveList(@Header("Authorization") String token,@Query("page")int page);

@POST("api/videos/view-session-data")
Observable<ViewSessionResponce> viewSessionData(@Header("Authorization") String token, @Body ViewSessionRequest viewSessionRequest);

@GET("api/transactions")
Observable<TransactionsResponce> getTransactions(@Header("Authorization") String token, @Query("page")int page);

@POST("api/users/change-password")
Observable<PlayerPassResponce> changePlayerPass(@Header("Authorization") String token, @Body PlayerPassReq requestPass);

@GET("api/transactions/info")
Observable<TransactionInfo> getTransactionInfo(@Header("Authorization") String token);

/**
 * Unlike most path parameters here, this id and the comment id in setViewComment are
 * percent-encoded, so reserved characters stay inside one path segment.
 */
@GET("api/videos/view/{id}")
Observable<ViewedResp> setViewedVideo(@Header("Authorization") String token, @Path(value = "id")String idVideo);

@POST("api/comments")
Observable<CommentResp> createComment(@Header("Authorization") String token, @Body CreateComment createComment);

@GET("api/comments/view/{id}")
Observable<ViewedResp> setViewComment(@Header("Authorization") String token, @Path(value = "id")String idCom);

/**
 * This returns DeffVidResp, the same response type as changeDeffVid.
 */
@POST("api/users")
Observable<DeffVidResp> createNewUserByTetcher(@Header("Authorization") String token, @Body CreateUserDataReq createUserDataReq);

@POST("api/users/default/change-text")
Observable<DeffTextResp> changeDeffText(@Header("Authorization") String token, @Body DeffTextReq defTxt);

@POST("api/users/change-photo")
Observable<ChangeUserImgRes> changeUserImg(@Header("Authorization") String token, @Body ChangeUserImgReq changeUserImgReq);

@POST("api/users/default/change-video")
Observable<DeffVidResp> changeDeffVid(@Header("Authorization") String token, @Body DeffVidReq vidId);

@GET("api/users/default")
Observable<DeffMessResponce> getDeffMessage(@Header("Authorization") String token);

@POST("api/firebase/create-token")
Observable<TokenResp> createToken(@Header("Authorization") String token, @Body TokenReq tokenReq);

/**
 * The user id goes into the path unencoded and the profile fields into the body. The path has no
 * leading slash, so like getProfile it resolves under the base URL's path.
 */
@PUT("api/profiles/put/{id}")
Observable<UpdProfRes> updateProf(@Header("Authorization") String token, @Path(value = "id", encoded = true) String userId, @Body ProfileRequest body);
}
