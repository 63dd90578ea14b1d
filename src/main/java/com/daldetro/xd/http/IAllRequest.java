/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit generates the
 * implementation, and each method only describes one POST request. Every method takes the target
 * address as its first @Url argument, so the caller picks the path on each call; a relative value
 * resolves against the Retrofit base URL, and an absolute one replaces it. Requests take one of
 * three shapes: a typed object, list or raw RequestBody sent through @Body, form fields sent
 * through @FormUrlEncoded and @Field, or a single multipart part. Most methods return a Call that
 * sends nothing until it is executed or enqueued. The three methods that return Observable need an
 * RxJava call adapter on the Retrofit instance and send their request on subscription.
 */
package com.daldetro.xd.http;

import com.acmenxd.retrofit.HttpEntity;
import com.daldetro.xd.model.request.BookingListParams;
import com.daldetro.xd.model.request.CreditAwardingRequest;
import com.daldetro.xd.model.request.FeedBack;
import com.daldetro.xd.model.request.GetMessageListParams;
import com.daldetro.xd.model.request.ProductListParam;
import com.daldetro.xd.model.request.QueryAnswerQuestionParam;
import com.daldetro.xd.model.request.QuerywaitcontParam;
import com.daldetro.xd.model.request.SecurityFund;
import com.daldetro.xd.model.request.business.ApplicationInfo;
import com.daldetro.xd.model.request.business.CompanyInfo;
import com.daldetro.xd.model.request.business.ContactsInfo;
import com.daldetro.xd.model.request.business.CusCarsInfo;
import com.daldetro.xd.model.request.business.CusEstatesInfo;
import com.daldetro.xd.model.request.business.PeerInfo;
import com.daldetro.xd.model.request.business.PersonalInfo;
import com.daldetro.xd.model.request.business.ProprietorInfo;
import com.daldetro.xd.model.request.business.QueryBankCityNameParam;
import com.daldetro.xd.model.request.business.QueryBankNameParam;
import com.daldetro.xd.model.request.business.QueryContractParam;
import com.daldetro.xd.model.request.business.WarrantyInfo;
import com.daldetro.xd.model.response.AccepOrderState;
import com.daldetro.xd.model.response.AddressMessage;
import com.daldetro.xd.model.response.AuthCreditDetail;
import com.daldetro.xd.model.response.AuthCreditList;
import com.daldetro.xd.model.response.AuthStateReponse;
import com.daldetro.xd.model.response.AwardingReponse;
import com.daldetro.xd.model.response.BankCardVerifyResponse;
import com.daldetro.xd.model.response.BlackNameTable;
import com.daldetro.xd.model.response.BookingDetailsEntity;
import com.daldetro.xd.model.response.BookingListEntity;
import com.daldetro.xd.model.response.CommonSmOrg;
import com.daldetro.xd.model.response.ContDraftEntity;
import com.daldetro.xd.model.response.ContTemplate;
import com.daldetro.xd.model.response.EmptyDataEntity;
import com.daldetro.xd.model.response.FuShuAuthUrlResponse;
import com.daldetro.xd.model.response.GetBankVerifyNewResponse;
import com.daldetro.xd.model.response.GetBankVerifyResultNewResponse;
import com.daldetro.xd.model.response.GetCarouselPicListResponse;
import com.daldetro.xd.model.response.GetCityEntity;
import com.daldetro.xd.model.response.GetLoopMessageResponse;
import com.daldetro.xd.model.response.GetMessageListResponse;
import com.daldetro.xd.model.response.GetOperatorUrlResponse;
import com.daldetro.xd.model.response.GetRong360AuthUrlEntity;
import com.daldetro.xd.model.response.GetUnreadNumResponse;
import com.daldetro.xd.model.response.HomeEntity;
import com.daldetro.xd.model.response.IfAllowChangeCardResponse;
import com.daldetro.xd.model.response.ModifySubAccountResponse;
import com.daldetro.xd.model.response.MsgCodeVertifyEntity;
import com.daldetro.xd.model.response.NewBookingEntity;
import com.daldetro.xd.model.response.ObtainWebUrl;
import com.daldetro.xd.model.response.PaySignResponse;
import com.daldetro.xd.model.response.PicCaptchaSignEntity;
import com.daldetro.xd.model.response.PrePaySignResponse;
import com.daldetro.xd.model.response.ProductResponse;
import com.daldetro.xd.model.response.QueryAnswerQuestionResponse;
import com.daldetro.xd.model.response.QueryCityEntity;
import com.daldetro.xd.model.response.RefreshToken;
import com.daldetro.xd.model.response.RefreshVeriCodeEntity;
import com.daldetro.xd.model.response.SecurityFundResponse;
import com.daldetro.xd.model.response.SecurityUIMode;
import com.daldetro.xd.model.response.SubmitVeriCodeEntity;
import com.daldetro.xd.model.response.UpLoadImageEntity;
import com.daldetro.xd.model.response.UpdatePassword;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.model.response.Version;
import com.daldetro.xd.model.response.busniess.ApplyArchiveInfoList;
import com.daldetro.xd.model.response.busniess.ArchiveList;
import com.daldetro.xd.model.response.busniess.BankCardNameListResponse;
import com.daldetro.xd.model.response.busniess.CertiInfoReponse;
import com.daldetro.xd.model.response.busniess.ContractDetail;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.LoanBills;
import com.daldetro.xd.model.response.busniess.LoanProgress;
import com.daldetro.xd.model.response.busniess.LoanPruposeResponse;
import com.daldetro.xd.model.response.busniess.PeerOrgsList;
import com.daldetro.xd.model.response.busniess.Products;
import com.daldetro.xd.model.response.busniess.QueryBankCardCityResponse;
import com.daldetro.xd.model.response.busniess.QueryContractResponse;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.model.response.busniess.SmUsers;
import com.daldetro.xd.model.response.productAuthResponse;
import com.daldetro.xd.model.response.waitContReponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Retrofit ignores method names; only the annotations and parameters shape each request. Responses
 * are turned into the declared types by the converter configured on the Retrofit instance, except
 * ResponseBody, which is handed back raw.
 */
public interface IAllRequest {
    /**
     * This method returns an Observable rather than a Call, so nothing is sent until something
     * subscribes, and each new subscriber issues another POST. The configured converter serializes
     * ProductListParam into the body.
     */
    @POST
    Observable<ProductResponse> queryProductList(@Url String url, @Body ProductListParam param);

    /**
     * There is no body parameter, so Retrofit still sends a POST but attaches an empty body.
     */
    @POST
    Call<PicCaptchaSignEntity> getPicCaptchaSign(@Url String url);

    @POST
    Call<BookingListEntity> queryBookingList(@Url String url, @Body BookingListParams param);

    @POST
    Call<AwardingReponse> submitCreditAwarding(@Url String url, @Body CreditAwardingRequest param);

    /**
     * The reply is parsed as HomeEntity, the same type queryHome returns, so a change to
     * HomeEntity's fields changes how both replies are read.
     */
    @POST
    Call<HomeEntity> submitFeedBack(@Url String url, @Body FeedBack feedBack);

    /**
     * All query values travel inside GetMessageListParams. The other message calls
     * (markMessageRead, queryLoopMessages, queryUnreadNum) send custId as a form field instead of
     * a body object.
     */
    @POST
    Call<GetMessageListResponse> queryMessageList(@Url String url, @Body GetMessageListParams params);

    @POST
    Call<QueryAnswerQuestionResponse> queryAnswerQuestion(@Url String url, @Body QueryAnswerQuestionParam queryAnswerQuestionParam);

    @POST
    Call<waitContReponse> queryWaitContract(@Url String apiQueryWait,@Body QuerywaitcontParam queryWaitcontParam);

    @POST
    Call<SecurityFundResponse> submitSecurityFund(@Url String url,@Body SecurityFund securityFundParam);

    /**
     * This method starts the group of save methods whose replies are all decoded as
     * LoaddetailRespone: the five single-object savers here, the four list savers (contacts,
     * estates, cars, warranty) and saveRawBody. A change to that class changes how all ten are
     * read.
     */
    @POST
    Call<LoaddetailRespone> saveApplicationInfo(@Url String url,@Body ApplicationInfo applicationInfo);

    @POST
    Call<LoaddetailRespone> saveCompanyInfo(@Url String url,@Body CompanyInfo companyInfo);

    @POST
    Call<LoaddetailRespone> savePeerInfo(@Url String url,@Body PeerInfo peerInfo);

    @POST
    Call<LoaddetailRespone> savePersonalInfo(@Url String apiOperatePersonalInfo,@Body PersonalInfo personalInfo);

    @POST
    Call<LoaddetailRespone> saveProprietorInfo(@Url String url,@Body ProprietorInfo proprietorInfo);

    @POST
    Call<QueryBankCardCityResponse> queryBankCityName(@Url String queryBankCityName,@Body QueryBankCityNameParam cityNameParam);

    @POST
    Call<BankCardNameListResponse> queryBankName(@Url String url,@Body QueryBankNameParam nameParam);

    /**
     * QueryContractParam is sent whole as the body; queryContractDetail instead sends a single
     * mainContId form field.
     */
    @POST
    Call<QueryContractResponse> queryContract(@Url String apiQueryContract,@Body QueryContractParam contractParam);

    @FormUrlEncoded
    @POST
    Call<RefreshToken> refreshToken(@Url String url, @Field("refreshToken") String refreshToken);

    /**
     * Only mobile and msgCheckCode are sent. loginWithPassword and verifyLoginCode also return
     * UserEntity but send more fields, so all three share one response type.
     */
    @FormUrlEncoded
    @POST
    Call<UserEntity> loginByMessageCode(@Url String url,
                                        @Field("mobile") String mobile,
                                        @Field("msgCheckCode") String msgCheckCode);

    @FormUrlEncoded
    @POST
    Call<RefreshVeriCodeEntity> refreshVerifyCode(@Url String url, @Field("taskId") String taskId, @Field("category") String
            category, @Field("orgType") String orgType);

    /**
     * Nothing here restricts msgCheckType, so any string, including an empty one, is sent exactly
     * as given.
     */
    @FormUrlEncoded
    @POST
    Call<MsgCodeVertifyEntity> verifyMsgCode(@Url String url, @Field("mobile") String mobile, @Field("msgCheckType") String
            msgCheckType, @Field("imgCheckCodeId") String imgCheckCodeId, @Field("imgCheckCode") String imgCheckCode);

    /**
     * Fields are written in parameter order: operType, mobile, oldPassword, newPassword, custId.
     * changePassword declares the same five wire names in the same order with the same return
     * type. The two differ only in the method name and the Java name of the mobile parameter.
     */
    @FormUrlEncoded
    @POST
    Call<UpdatePassword> updatePassword(@Url String url,@Field("operType") String operType,
                                        @Field("mobile") String mobile,
                                        @Field("oldPassword") String oldPassword,
                                        @Field("newPassword") String newPassword,
                                        @Field("custId") String custId);

    /**
     * The Java parameter pwd goes out under the wire name password, because the server sees the
     * annotation string, not the Java name. The password, the message check code and both image
     * check values travel in one request, and any of them passed as null is left out of the form.
     */
    @FormUrlEncoded
    @POST
    Call<UserEntity> loginWithPassword(@Url String url, @Field("mobile") String mobile,
                                       @Field("password") String pwd,
                                       @Field("loginType") String loginType,
                                       @Field("msgCheckCode") String msgCheckCode,
                                       @Field("imgCheckCode") String imgCheckCode,
                                       @Field("imgCheckCodeId") String imgCheckCodeId);

    //银行卡鉴权
    @FormUrlEncoded
    @POST
    Call<BankCardVerifyResponse> verifyBankCard(@Url String url,@Field("uid") String uid,
                                                @Field("userName") String userName,
                                                @Field("idNum") String idNum,
                                                @Field("mobile") String mobile,
                                                @Field("cardNo") String cardNo,
                                                @Field("client") String client,
                                                @Field("cityCode") String cityCode,
                                                @Field("cityName") String cityName,
                                                @Field("bankCode") String bankCode,
                                                @Field("bankName") String bankName,
                                                @Field("branchName") String branchName,
                                                @Field("operType") String operType);

    /**
     * Thirteen fields are sent: custName, certCode, six ocr-prefixed values, the front and back
     * image URLs with their two source fields, and custId. The reply is decoded with the library's
     * generic HttpEntity.
     */
    @FormUrlEncoded
    @POST
    Call<HttpEntity> submitIdCardInfo(@Url String url,@Field("custName") String custName,
                                      @Field("certCode") String certCode,
                                      @Field("ocrGender") String ocrGender,
                                      @Field("ocrNation") String ocrNation,
                                      @Field("ocrBirthday") String ocrBirthday,
                                      @Field("ocrAddress") String ocrAddress,
                                      @Field("ocrAuthority") String ocrAuthority,
                                      @Field("ocrTimeLimit") String ocrTimeLimit,
                                      @Field("idFrontUrl") String idFrontUrl,
                                      @Field("idBackUrl") String idBackUrl,
                                      @Field("idFrontSource") String idFrontSource,
                                      @Field("idBackSource") String idBackSource,
                                      @Field("custId") String custId);

    /**
     * This method sends the same twelve identity fields as submitIdCardInfo, plus imgUrl and
     * autoRotate. It names the record with a field called id instead of custId and parses the
     * reply as UserEntity, not HttpEntity.
     */
    @FormUrlEncoded
    @POST
    Call<UserEntity> submitIdCardOcr(@Url String url,@Field("imgUrl") String imgUrl,
                                    @Field("custName") String custName,
                                    @Field("certCode") String certCode,
                                    @Field("autoRotate") String autoRotate,
                                    @Field("ocrGender") String ocrGender,
                                    @Field("ocrNation") String ocrNation,
                                    @Field("ocrBirthday") String ocrBirthday,
                                    @Field("ocrAddress") String ocrAddress,
                                    @Field("ocrAuthority") String ocrAuthority,
                                    @Field("ocrTimeLimit") String ocrTimeLimit,
                                    @Field("idFrontUrl") String idFrontUrl,
                                    @Field("idBackUrl") String idBackUrl,
                                    @Field("idFrontSource") String idFrontSource,
                                    @Field("idBackSource") String idBackSource,
                                    @Field("id") String id);

    /**
     * There are sixteen form fields. Location goes out twice, as province, city and county names
     * and as provinceId, cityId and countyId, and nothing here ties the two sets together, so
     * keeping them consistent is up to the caller. loanAmt is a String, so the caller chooses its
     * number format.
     */
    @FormUrlEncoded
    @POST
    Call<NewBookingEntity> createBooking(@Url String url, @Field("sourceFrom") String sourceFrom,@Field("custName") String custName,
                                        @Field("mobile") String mobile,
                                        @Field("certType") String certType,
                                        @Field("certCode") String certCode,
                                        @Field("loanAmt") String loanAmt,
                                        @Field("currentAddress") String currentAddress,
                                        @Field("orderState") String orderState,
                                        @Field("province") String province,
                                        @Field("city") String city,
                                        @Field("county") String county,
                                        @Field("bankCardNo") String bankCardNo,
                                        @Field("intrMob") String intrMob,
                                        @Field("provinceId") String provinceId,
                                        @Field("cityId") String cityId,
                                        @Field("countyId") String countyId);

    @POST
    Call<LoaddetailRespone> saveContacts(@Url String url, @Body List<ContactsInfo> contactsInfoList);

    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * Retrofit passes a RequestBody through without a converter, so the caller's bytes and content
     * type go out unchanged.
     */
    @POST
    Call<AddressMessage> submitAddress(@Url String url, @Body RequestBody body);

    /**
     * This is the same single-part upload as uploadFile, but the reply is converted to
     * UpLoadImageEntity and delivered through an Observable, so the file is sent only once
     * something subscribes.
     */
    @Multipart
    @POST
    Observable<UpLoadImageEntity> uploadImage(@Url String url, @Part MultipartBody.Part file);

    /**
     * No body parameter is declared, so Retrofit issues the POST with an empty body.
     * queryCityList, queryPeerOrgs, obtainWebUrl, queryLoanPurposes, getCarouselPics and
     * getPicCaptchaSign are built the same way.
     */
    @POST
    Call<EmptyDataEntity> requestEmptyData(@Url String url);

    @FormUrlEncoded
    @POST
    Call<HomeEntity> queryHome(@Url String queryHome,@Field("custId") String custId);

    /**
     * sourceFrom is also the first field createBooking sends. Here it is paired with the booking
     * id.
     */
    @FormUrlEncoded
    @POST
    Call<BookingDetailsEntity> queryBookingDetails(@Url String queryBookingDetails,@Field("sourceFrom") String sourceFrom, @Field("id") String id);

    /**
     * The Java parameter phone goes out as blackPhone. The certificate code and name keep their
     * black-prefixed wire names.
     */
    @FormUrlEncoded
    @POST
    Call<BlackNameTable> queryBlackList(@Url String queryBlackList,@Field("blackPhone") String phone,
                                        @Field("blackCertCode") String blackCertCode,
                                        @Field("blackCustName") String blackCustName);

    /**
     * The Java parameter phone is written to the field mobile. Both image check values and the
     * message code go in one request, and any null among them is omitted.
     */
    @FormUrlEncoded
    @POST
    Call<UserEntity> verifyLoginCode(@Url String verifyLoginCode,@Field("mobile") String phone,
                                     @Field("imgCheckCodeId") String imgCheckCodeId,
                                     @Field("imgCheckCode") String imgCheckCode,
                                     @Field("msgCheckCode") String msgCheckCode);

    /**
     * For the same arguments and URL, this method builds a form body byte-for-byte identical to
     * updatePassword's.
     */
    @FormUrlEncoded
    @POST
    Call<UpdatePassword> changePassword(@Url String updatePassword,@Field("operType") String operType,
                                        @Field("mobile") String phone,
                                        @Field("oldPassword") String oldPassword,
                                        @Field("newPassword") String newPassword,
                                        @Field("custId") String custId);

    /**
     * This method reuses verifyBankCard's card fields (idNum, userName, cardNo, city and bank
     * codes and names, branchName, mobile). It adds flag, callBackId and signNo and leaves out
     * uid, client and operType.
     */
    @FormUrlEncoded
    @POST
    Call<ModifySubAccountResponse> modifySubAccount(@Url String modifySubAccount,@Field("idNum") String idNum, @Field("userName") String userName,
                                                    @Field("cardNo") String cardNo,
                                                    @Field("cityCode") String cityCode,
                                                    @Field("cityName") String cityName,
                                                    @Field("bankCode") String bankCode,
                                                    @Field("bankName") String bankName,
                                                    @Field("branchName") String branchName,
                                                    @Field("flag") String flag,
                                                    @Field("callBackId") String callBackId,
                                                    @Field("mobile") String mobile,
                                                    @Field("signNo") String signNo);

    /**
     * Like saveContacts, this method sends every estate record in the list in one request body.
     */
    @POST
    Call<LoaddetailRespone> saveEstates(@Url String url, @Body List<CusEstatesInfo> cusEstatesInfoList);

    /**
     * Like submitAddress, this method sends a caller-built raw body, but it reads the reply as the
     * library's HttpEntity.
     */
    @POST
    Call<HttpEntity> uploadBody(@Url String submitDraft, @Body RequestBody body);

    @POST
    Call<QueryCityEntity> queryCityList(@Url String queryCityList);

    @FormUrlEncoded
    @POST
    Call<GetCityEntity> queryCityByArea(@Url String queryCityByArea,@Field("areaType") String areaType);

    @FormUrlEncoded
    @POST
    Call<SecurityUIMode> querySecurityUi(@Url String querySecurityUi,@Field("id") String id, @Field("category") String category);

    /**
     * The identity fields here are named name, idNumber and phone, not the custName, certCode and
     * mobile keys used by getFuShuAuthUrl and queryAuthState. The same person's data therefore
     * goes under different keys depending on the endpoint.
     */
    @FormUrlEncoded
    @POST
    Call<GetRong360AuthUrlEntity> getRong360AuthUrl(@Url String getRong360AuthUrl,@Field("name") String name, @Field("idNumber") String idNumber,
                                                    @Field("phone") String phone);

    @FormUrlEncoded
    @POST
    Call<SubmitVeriCodeEntity> submitVerifyCode(@Url String submitVerifyCode,@Field("taskId") String taskId,
                                                @Field("input") String input,
                                                @Field("category") String category,
                                                @Field("orgType") String orgType);

    /**
     * This method sends five fields: the auditId plus the certificate, bank card, mobile and
     * signNo values.
     */
    @FormUrlEncoded
    @POST
    Call<ContDraftEntity> queryContDraft(@Url String queryContDraft,@Field("auditId") String auditId, @Field("certCode") String certCode,
                                         @Field("bankCardNo") String bankCardNo,
                                         @Field("mobile") String mobile,
                                         @Field("signNo") String signNo);

    @POST
    Call<LoaddetailRespone> saveCars(@Url String url, @Body List<CusCarsInfo> cusCarsInfoList);

    /**
     * This is the only save method that takes a raw RequestBody, so the caller fixes the content
     * type and bytes.
     */
    @POST
    Call<LoaddetailRespone> saveRawBody(@Url String url, @Body RequestBody body);

    @POST
    Call<PeerOrgsList> queryPeerOrgs(@Url String queryPeerOrgs);

    /**
     * clientType is the only field sent.
     */
    @FormUrlEncoded
    @POST
    Call<Version> checkVersion(@Url String url, @Field("clientType") String clientType);

    /**
     * applyId is paired here with proId, while queryApplyArchiveInfo pairs it with arcType.
     */
    @FormUrlEncoded
    @POST
    Call<ArchiveList> queryArchiveList(@Url String queryArchiveList,@Field("applyId") String applyId, @Field("proId") String proId);

    @POST
    Call<LoaddetailRespone> saveWarranty(@Url String url,@Body List<WarrantyInfo> warrantyInfos);

    /**
     * The person is identified through uid, the same key verifyBankCard uses, while most other
     * methods here use custId.
     */
    @FormUrlEncoded
    @POST
    Call<HttpEntity> confirmUserMobile(@Url String confirmUserMobile,@Field("uid") String uid, @Field("mobile") String mobile,
                                       @Field("msgCheckCode") String msgCheckCode);

    /**
     * The URL parameter is named queryWaitAudit, but only the passed value decides the path.
     */
    @FormUrlEncoded
    @POST
    Call<AuthStateReponse> queryAuthState(@Url String queryWaitAudit,@Field("custName") String custName,
                                          @Field("certCode") String certCode,
                                          @Field("mobile") String mobile,
                                          @Field("orgType") String orgType);

    /**
     * Five fields are sent. The phone number goes under the key phone, while confirmPaySign names
     * its phone field mobile.
     */
    @FormUrlEncoded
    @POST
    Call<PrePaySignResponse> requestPrePaySign(@Url String requestPrePaySign,@Field("accountName") String accountName,@Field("certCode") String certCode,
                                               @Field("accountCode") String accountCode,
                                               @Field("custNo") String custNo,
                                               @Field("phone") String phone);

    @POST
    Call<ObtainWebUrl> obtainWebUrl(@Url String obtainWebUrl) ;

    /**
     * certCode is the only field sent.
     */
    @FormUrlEncoded
    @POST
    Call<AccepOrderState> queryAcceptOrderState(@Url String queryAcceptOrderState,@Field("certCode") String certCode);

    /**
     * This method sends applyId with arcType, while queryArchiveList sends applyId with proId.
     */
    @FormUrlEncoded
    @POST
    Call<ApplyArchiveInfoList> queryApplyArchiveInfo(@Url String getApplyArchiveInfo,@Field("applyId") String applyId,@Field("arcType") String arcType);

    /**
     * The Java parameter idNum goes out as idCardNum.
     */
    @FormUrlEncoded
    @POST
    Call<GetOperatorUrlResponse> getOperatorUrl(@Url String getOperatorUrl,@Field("idCardNum") String idNum,@Field("phone") String phone,@Field("name") String name);

    /**
     * optional and proType are strings, so the caller formats any number or flag before passing it
     * in.
     */
    @FormUrlEncoded
    @POST
    Call<Products> queryProducts(@Url String queryProducts,@Field("userCode") String userCode, @Field("optional") String optional,
                                 @Field("proType") String proType,
                                 @Field("certCode") String certCode);

    @POST
    Call<LoanPruposeResponse> queryLoanPurposes(@Url String queryLoanPurposes) ;

    @FormUrlEncoded
    @POST
    Call<CertiInfoReponse> queryCertiInfo(@Url String queryCertiInfo,@Field("custId") String custId);

    /**
     * tel and roleCode are the only fields, and neither uses the mobile or custId keys found
     * elsewhere.
     */
    @FormUrlEncoded
    @POST
    Call<SmUsers> querySmUsers(@Url String querySmUsers,@Field("tel") String tel,
                               @Field("roleCode") String roleCode);

    /**
     * The device values (imei, tdBlackBox, tdClientType) are passed through unchanged with custId.
     * This interface does not interpret them.
     */
    @FormUrlEncoded
    @POST
    Call<HttpEntity> submitDeviceInfo(@Url String submitDeviceInfo,@Field("custId") String custId,
                                      @Field("imei") String imei,
                                      @Field("tdBlackBox") String tdBlackBox,
                                      @Field("tdClientType") String tdClientType);

    @POST
    Call<GetCarouselPicListResponse> getCarouselPics(@Url String getCarouselPics) ;

    /**
     * Five methods send a single field named id and read HttpEntity: requestById, cancelById,
     * removeById, confirmById and markById. They build identical bodies, so the URL each caller
     * passes is the only thing that tells them apart.
     */
    @FormUrlEncoded
    @POST
    Call<HttpEntity> requestById(@Url String requestById,@Field("id") String id);

    /**
     * This method sends certCode and applyId, the same pair cancelApply uses.
     */
    @FormUrlEncoded
    @POST
    Call<QueryLoanDetailInfo> queryLoanDetail(@Url String queryLoanDetail,@Field("certCode") String certCode,@Field("applyId") String applyId);

    /**
     * Four fields are sent: certCode, custName, custId and productId.
     */
    @FormUrlEncoded
    @POST
    Call<HttpEntity> submitProductApply(@Url String url,
                                        @Field("certCode") String certCode, @Field("custName") String custName,
                                        @Field("custId") String custId,
                                        @Field("productId") String productId);

    @FormUrlEncoded
    @POST
    Call<HttpEntity> reportFullPath(@Url String reportFullPath,@Field("fullPath") String fullPath);

    /**
     * The key here is productOptional, while queryProducts sends its comparable value under
     * optional.
     */
    @FormUrlEncoded
    @POST
    Call<HttpEntity> checkProductOptional(@Url String url,@Field("certCode") String certCode,
                                          @Field("productOptional") String productOptional);

    /**
     * Four fields are sent: checkCode, orderNo, mobile and signFlag. signFlag goes out as text.
     */
    @FormUrlEncoded
    @POST
    Call<PaySignResponse> confirmPaySign(@Url String url,@Field("checkCode") String checkCode, @Field("orderNo") String orderNo,
                                         @Field("mobile") String mobile,
                                         @Field("signFlag") String signFlag);

    @FormUrlEncoded
    @POST
    Call<HttpEntity> cancelById(@Url String cancelById,@Field("id") String id);

    /**
     * applyId and certCode are both sent, in that order.
     */
    @FormUrlEncoded
    @POST
    Call<HttpEntity> cancelApply(@Url String cancelApply,@Field("applyId") String applyId,@Field("certCode") String certCode);

    /**
     * This method uses the custName, certCode and mobile keys of queryAuthState, with category in
     * place of orgType.
     */
    @FormUrlEncoded
    @POST
    Call<FuShuAuthUrlResponse> getFuShuAuthUrl(@Url String getFuShuAuthUrl,@Field("custName") String custName,
                                               @Field("certCode") String certCode,
                                               @Field("mobile") String mobile,
                                               @Field("category") String category);

    @FormUrlEncoded
    @POST
    Call<HttpEntity> removeById(@Url String removeById,@Field("id") String id);

    /**
     * proCode and applySubNo are the only fields sent.
     */
    @FormUrlEncoded
    @POST
    Call<ContTemplate> queryContTemplate(@Url String queryContTemplate,@Field("proCode") String proCode, @Field("applySubNo") String applySubNo);

    @FormUrlEncoded
    @POST
    Call<HttpEntity> confirmById(@Url String confirmById,@Field("id") String id);

    /**
     * provinceId and cityId use the same keys as the id fields in createBooking.
     */
    @FormUrlEncoded
    @POST
    Call<CommonSmOrg> queryCommonSmOrg(@Url String queryCommonSmOrg,@Field("provinceId") String provinceId, @Field("cityId") String cityId);

    @FormUrlEncoded
    @POST
    Call<HttpEntity> markById(@Url String markById,@Field("id") String id);

    /**
     * This method sends cardNo and idNum; queryBankVerifyResult sends only idNum.
     */
    @FormUrlEncoded
    @POST
    Call<GetBankVerifyNewResponse> getBankVerify(@Url String getBankVerify,@Field("cardNo") String cardNo, @Field("idNum") String idNum);

    /**
     * queryLoanProgress, checkChangeCardAllowed and queryLoanBills all key on certCode. Only
     * checkChangeCardAllowed adds cardNo.
     */
    @FormUrlEncoded
    @POST
    Call<LoanProgress> queryLoanProgress(@Url String queryLoanProgress,@Field("certCode") String certCode);

    @FormUrlEncoded
    @POST
    Call<IfAllowChangeCardResponse> checkChangeCardAllowed(@Url String checkChangeCardAllowed,@Field("certCode") String certCode, @Field("cardNo") String cardNo);

    @FormUrlEncoded
    @POST
    Call<LoanBills> queryLoanBills(@Url String queryLoanBills,@Field("certCode") String certCode);

    /**
     * This method sends custId and messageId together.
     */
    @FormUrlEncoded
    @POST
    Call<HttpEntity> markMessageRead(@Url String url,@Field("custId") String custId,
                                    @Field("messageId") String messageId);

    /**
     * This is the third method that returns an Observable, so the request is sent once for each
     * subscription.
     */
    @FormUrlEncoded
    @POST
    Observable<productAuthResponse> queryProductAuth(@Url String url,@Field("productId") String productId,
                                              @Field("custId") String custId);

    /**
     * mainContId is the only field sent.
     */
    @FormUrlEncoded
    @POST
    Call<ContractDetail> queryContractDetail(@Url String url,
                                             @Field("mainContId") String mainContId);

    /**
     * The list is fetched by custId, while queryAuthCreditDetail fetches one entry by id.
     */
    @FormUrlEncoded
    @POST
    Call<AuthCreditList> queryAuthCreditList(@Url String url,
                                             @Field("custId") String custId);

    @FormUrlEncoded
    @POST
    Call<AuthCreditDetail> queryAuthCreditDetail(@Url String url,
                                                 @Field("id") String id);

    @FormUrlEncoded
    @POST
    Call<GetBankVerifyResultNewResponse> queryBankVerifyResult(@Url String url, @Field("idNum") String idNum);
    /**
     * custId is the only field, as in queryUnreadNum.
     */
    @FormUrlEncoded
    @POST
    Call<GetLoopMessageResponse> queryLoopMessages(@Url String url,
                                                   @Field("custId") String custId);
    @FormUrlEncoded
    @POST
    Call<GetUnreadNumResponse> queryUnreadNum(@Url String url,
                                              @Field("custId") String custId);
}
