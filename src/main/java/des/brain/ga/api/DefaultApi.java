/*
 * Every method of DefaultApi forwards its arguments unchanged and in the same order to the object
 * that ApiFactory.getApiService() returns, then returns that call's Observable after two steps.
 * First, flatMap with Observable.just re-emits each item as it arrives, so subscribers get exactly
 * the delegate's values and any error it signals. Then compose(RxUtils.async()) applies that
 * library's transformer, which sets the threads the chain runs and delivers on. No state is held
 * here, and the delegate is looked up again on every call. Nothing is subscribed inside the class,
 * so the caller's subscription drives each request.
 */
package des.brain.ga.api;

import des.brain.ga.api.base.ApiFactory;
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

import ru.arturvasilov.rxloader.RxUtils;

import rx.Observable;

/**
 * Declares no fields, so any instance behaves like any other; all results come from the delegate
 * and the transformer.
 */
public class DefaultApi implements ApiService {

    @Override
    public Observable<ViewSessionResponce> viewSessionData(String token, ViewSessionRequest request) {
        // flatMap maps each emitted item to a one-item Observable and merges them, so one response
        // in gives that same response out. An error from the delegate bypasses the lambda and
        // reaches the subscriber unchanged.
        return ApiFactory.getApiService().viewSessionData(token, request)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());

    }

    /**
     * No token is sent here, because the Login body is the only argument forwarded.
     */
    @Override
    public Observable<LoginResponse> authorization(Login login) {
        return ApiFactory.getApiService().authorization(login)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * Has the same shape as authorization but forwards an SnLogin body; both emit LoginResponse,
     * so one handler type covers either result.
     */
    @Override
    public Observable<LoginResponse> snAuthorization(SnLogin login) {
        return ApiFactory.getApiService().snAuthorization(login)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * The token is the only argument and is passed through with no null or empty check in this
     * method.
     */
    @Override
    public Observable<PeopleResponse> getPeoples(String token) {
        return ApiFactory.getApiService().getPeoples(token)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * Observable::just is the method-reference form of the lambdas used elsewhere and behaves the
     * same. The MultipartBody.Part goes out exactly as the caller built it, so its part name and
     * media type must already suit the delegate.
     */
    @Override
    public Observable<UploadVideoResponse> uploadVideo(String token, MultipartBody.Part video) {
        return ApiFactory.getApiService().uploadVideo(token, video)
                .flatMap(Observable::just)
                .compose(RxUtils.async());
    }

    /**
     * Differs from createVideoItemPlayer only in the request type it forwards; both emit
     * CreateVideoItemResponse.
     */
    @Override
    public Observable<CreateVideoItemResponse> createVideoItemTeacher(String token, RequestDataTeacher requestDataTeacher) {
        return ApiFactory.getApiService().createVideoItemTeacher(token, requestDataTeacher)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * Emits the same ProfResp type as getProfile but forwards only the token, with no language or
     * profile id.
     */
    @Override
    public Observable<ProfResp> whoIm(String token) {
        return ApiFactory.getApiService().whoIm(token)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    /**
     * Counterpart to createVideoItemTeacher that takes a RequestDataPlayer and emits the same
     * response type.
     */
    @Override
    public Observable<CreateVideoItemResponse> createVideoItemPlayer(String token, RequestDataPlayer requestDataPlayer) {
        return ApiFactory.getApiService().createVideoItemPlayer(token, requestDataPlayer)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * Nothing local is cleared here; any token or session cleanup is left to whoever subscribes to
     * the result.
     */
    @Override
    public Observable<LogOutResponse> logOut(String token) {
        return ApiFactory.getApiService().logOut(token)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * CreditCard here is the type imported from the payment package, not the card_list type used
     * by getCreditCardsV2.
     */
    @Override
    public Observable<CreditCard> getCreditCards(String token) {
        return ApiFactory.getApiService().getCreditCards(token)
                .flatMap(card -> Observable.just(card))
                .compose(RxUtils.async());
    }

    /**
     * The return type is fully qualified because the simple name CreditCard is already bound by
     * the import from the payment package, and Java allows one single-type import per simple name.
     */
    @Override
    public Observable<des.brain.ga.model.paymentV2.card_list.CreditCard> getCreditCardsV2(String token) {
        return ApiFactory.getApiService().getCreditCardsV2(token)
                .flatMap(card -> Observable.just(card))
                .compose(RxUtils.async());
    }

    /**
     * transactionId is a plain string handed straight to the delegate next to the token; its
     * format is not checked here.
     */
    @Override
    public Observable<ResponseComplatePayment> completePaymentNEW(String token, String transactionId, CompletePayment payment) {
        // The delegate receives token, transactionId, payment in that order. Both leading
        // parameters are Strings, so swapping them would still compile, and their order has to be
        // kept by hand.
        return ApiFactory.getApiService().completePaymentNEW(token, transactionId, payment)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * Emits the same ResponseComplatePayment type as completePaymentNEW, but takes a
     * CompleteTransaction body and no separate transaction id.
     */
    @Override
    public Observable<ResponseComplatePayment> completePaymentV2(String token, CompleteTransaction payment) {
        return ApiFactory.getApiService().completePaymentV2(token, payment)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * The first argument is a url, not a token, and is forwarded untouched; resetPsw and changePsw
     * are the only two methods here that take one.
     */
    @Override
    public Observable<ResetPswResponce> resetPsw(String url, ResetPsw resetPsw) {
        return ApiFactory.getApiService().resetPsw(url, resetPsw)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    /**
     * As in resetPsw, the url goes first and the ChangePsw body second.
     */
    @Override
    public Observable<ChangePswResponse> changePsw(String url, ChangePsw changePsw) {
        return ApiFactory.getApiService().changePsw(url, changePsw)
                .flatMap(response -> Observable.just(response))
                .compose(RxUtils.async());
    }

    /**
     * page is forwarded as given with no lower or upper bound applied, so whether paging starts at
     * 0 or 1 is decided by the delegate, not here.
     */
    @Override
    public Observable<HomeResponce> getVideoList(String token, int page) {
        return ApiFactory.getApiService().getVideoList(token, page)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    /**
     * Pages the same way as getVideoList and passes search after page; a null or empty search
     * string is not filtered out here.
     */
    @Override
    public Observable<HomeResponce> getSearchVideoList(String token, int page, String search) {
        return ApiFactory.getApiService().getSearchVideoList(token, page, search)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    /**
     * Takes the same token and videoId arguments as videoToList and emits the same ArchiveResponce
     * type; only the delegate method called differs.
     */
    @Override
    public Observable<ArchiveResponce> videoToArchive(String token, String videoId) {
        return ApiFactory.getApiService().videoToArchive(token, videoId)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    /**
     * Calls the delegate's videoToList with the same argument order that videoToArchive uses.
     */
    @Override
    public Observable<ArchiveResponce> videoToList(String token, String videoId) {
        return ApiFactory.getApiService().videoToList(token, videoId)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<SingVidResp> getSingleVideo(String token, String videoId) {
        // videoId is forwarded as a raw String; the SingVidResp is emitted as the delegate
        // produces it.
        return ApiFactory.getApiService().getSingleVideo(token, videoId)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<CommentResp> createComment(String token, CreateComment createComment) {
        // The CreateComment body is not inspected or modified before it is forwarded.
        return ApiFactory.getApiService().createComment(token, createComment)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<DelResponce> deleteCreditCard(String token, String cardId) {
        // deleteCreditCard and deleteCreditCardV2 share their arguments and the DelResponce type,
        // so switching between them only changes which delegate method runs.
        return ApiFactory.getApiService().deleteCreditCard(token, cardId)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<DelResponce> deleteCreditCardV2(String token, String cardId) {
        return ApiFactory.getApiService().deleteCreditCardV2(token, cardId)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<DelResponce> changeDefCard(String token, String cardId) {
        // Sends the card id as a plain String, while changeDefCardV2 wraps its input in a
        // ReqChangeDefCard body; both emit DelResponce.
        return ApiFactory.getApiService().changeDefCard(token, cardId)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<DelResponce> changeDefCardV2(String token, ReqChangeDefCard reqChangeDefCard) {
        return ApiFactory.getApiService().changeDefCardV2(token, reqChangeDefCard)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<CreateCardResp> createCC(String token, String userId, CreateCredCard createCredCardReq) {
        // token, userId and the card body are forwarded in that order. token and userId are both
        // Strings, so a swap would compile and must be caught by hand.
        return ApiFactory.getApiService().createCC(token, userId, createCredCardReq)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<TransactionsResponce> getTransactions(String token, int page) {
        // page passes through unchanged, as in getVideoList.
        return ApiFactory.getApiService().getTransactions(token, page)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<TransactionInfo> getTransactionInfo(String token) {
        // Sends only the token; no page or transaction id is included.
        return ApiFactory.getApiService().getTransactionInfo(token)
                .flatMap(info -> Observable.just(info))
                .compose(RxUtils.async());
    }

    /**
     * lang and profileId are forwarded as raw strings; no check is made here that lang holds any
     * particular value.
     */
    @Override
    public Observable<ProfResp> getProfile(String token, String lang, String profileId) {
        // Three String parameters in a row reach the delegate as token, lang, profileId; the
        // compiler cannot tell them apart, so the order must match by hand.
        return ApiFactory.getApiService().getProfile(token, lang, profileId)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<UpdProfRes> updateProf(String token, String id, ProfileRequest prof) {
        // id sits between the token and the ProfileRequest body and, like them, is not checked
        // before forwarding.
        return ApiFactory.getApiService().updateProf(token, id, prof)
                .flatMap(res -> Observable.just(res))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<HomeResponce> getArchiveList(String token, int page) {
        // Emits HomeResponce, the same type as getVideoList and getSearchVideoList, so all three
        // results share one model.
        return ApiFactory.getApiService().getArchiveList(token, page)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<ChangeUserImgRes> changeUserImg(String token, ChangeUserImgReq changeUserImgReq) {
        // The ChangeUserImgReq body is forwarded exactly as the caller built it.
        return ApiFactory.getApiService().changeUserImg(token, changeUserImgReq)
                .flatMap(res -> Observable.just(res))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<DeffMessResponce> getDeffMessage(String token) {
        // Sends only the token and emits a DeffMessResponce.
        return ApiFactory.getApiService().getDeffMessage(token)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<DeffTextResp> changeDeffText(String token, DeffTextReq deffTextReq) {
        // Text counterpart of changeDeffVid: it forwards a DeffTextReq body and emits
        // DeffTextResp.
        return ApiFactory.getApiService().changeDeffText(token, deffTextReq)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<DeffVidResp> changeDeffVid(String token, DeffVidReq deffVidReq) {
        // Forwards a DeffVidReq body and emits DeffVidResp.
        return ApiFactory.getApiService().changeDeffVid(token, deffVidReq)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<DeffVidResp> createNewUserByTetcher(String token, CreateUserDataReq createUserDataReq) {
        // Emits DeffVidResp, the same type changeDeffVid emits, and forwards the CreateUserDataReq
        // body unchanged.
        return ApiFactory.getApiService().createNewUserByTetcher(token, createUserDataReq)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<ViewedResp> setViewComment(String token, String commentId) {
        // Emits ViewedResp, the same type as setViewedVideo; this one forwards a comment id and
        // that one a video id.
        return ApiFactory.getApiService().setViewComment(token, commentId)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<ViewedResp> setViewedVideo(String token, String videoId) {
        // videoId is forwarded as a raw String with the token, as in setViewComment.
        return ApiFactory.getApiService().setViewedVideo(token, videoId)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<TokenResp> createToken(String token, TokenReq tokenReq) {
        // The first argument goes out as the leading token and tokenReq as the body; neither is
        // inspected here.
        return ApiFactory.getApiService().createToken(token, tokenReq)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<RegResp> registration(RegRequest regRequest) {
        // As in authorization, no token is sent; only the RegRequest body is forwarded.
        return ApiFactory.getApiService().registration(regRequest)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<PlayerPassResponce> changePlayerPass(String token, PlayerPassReq playerPassReq) {
        // The PlayerPassReq body is forwarded with the token, unchanged.
        return ApiFactory.getApiService().changePlayerPass(token, playerPassReq)
                .flatMap(responce -> Observable.just(responce))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<EmptyModel> changeLanguage(String token, String lang) {
        // lang is a raw String sent with the token; whatever the delegate puts in the EmptyModel
        // it emits is passed on unchanged.
        return ApiFactory.getApiService().changeLanguage(token, lang)
                .flatMap(model -> Observable.just(model))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<TmpUser> getGuestData(String guestId) {
        // Only guestId is forwarded; no token is involved.
        return ApiFactory.getApiService().getGuestData(guestId)
                .flatMap(user -> Observable.just(user))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<ClearGusetStatusResp> clearGuestStatus(ClearGuestStatusReq clearGuestStatusReq) {
        // No token is sent here either; the ClearGuestStatusReq body is the only argument.
        return ApiFactory.getApiService().clearGuestStatus(clearGuestStatusReq)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }

    @Override
    public Observable<PaymentClientSicretResp> transaction(String token, CreateTransaction transaction) {
        // Emits a PaymentClientSicretResp for the CreateTransaction body. This method does not
        // chain into completePaymentV2, so any follow-up call is up to the caller.
        return ApiFactory.getApiService().transaction(token, transaction)
                .flatMap(resp -> Observable.just(resp))
                .compose(RxUtils.async());
    }
}
