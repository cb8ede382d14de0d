/*
 * Declares the app's Retrofit HTTP API: each method maps one server endpoint under the /api/
 * prefix to a typed response, and Retrofit generates the implementation at runtime. Calls return
 * RxJava Observables, so a request is sent only when a caller subscribes, and each subscription
 * issues its own request. Request data reaches the server in four shapes: path segments and query
 * parameters, multipart part maps such as BaseRequestPost, url-encoded form fields, and @Body
 * objects serialized by the converter the Retrofit instance is built with. Several methods share
 * one path and differ only by query values such as action or ajax, or by the response type they
 * parse into.
 */
package caltadex.com.vn.network;

import caltadex.com.vn.model.Request.CreateDORequest;
import caltadex.com.vn.model.Request.CreateSORequest;
import caltadex.com.vn.model.Request.CreateVehicleRequestPost;
import caltadex.com.vn.model.Request.LogoutRequestPost;
import caltadex.com.vn.model.Request.PriceSimulationRequest;
import caltadex.com.vn.model.Request.ReportDocRequestPost;
import caltadex.com.vn.model.Request.RequestSORequestPost;
import caltadex.com.vn.model.Request.RequestToRelaseMapPost;
import caltadex.com.vn.model.Request.RequestToRelaseRequestPost;
import caltadex.com.vn.model.Request.UpdateDORequest;
import caltadex.com.vn.model.Request.UpdateVehicleRequestPost;
import caltadex.com.vn.model.Response.CheckUpdateResponse;
import caltadex.com.vn.model.Response.ChooseStoreFrontResponse;
import caltadex.com.vn.model.Response.CountNotificaitonResponse;
import caltadex.com.vn.model.Response.CreateDOResponse;
import caltadex.com.vn.model.Response.CreateResponse;
import caltadex.com.vn.model.Response.CreateSOResponse;
import caltadex.com.vn.model.Response.CreditInformationResponse;
import caltadex.com.vn.model.Response.CustomerStatementResponse;
import caltadex.com.vn.model.Response.DOResponse;
import caltadex.com.vn.model.Response.DOTotalResponse;
import caltadex.com.vn.model.Response.DeliveryOrderListResponse;
import caltadex.com.vn.model.Response.DetailSOResponse;
import caltadex.com.vn.model.Response.EditVehicleResponse;
import caltadex.com.vn.model.Response.IndexResponse;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.Response.IntroResponse;
import caltadex.com.vn.model.Response.LanguesResponse;
import caltadex.com.vn.model.Response.LoginResponse;
import caltadex.com.vn.model.Response.NotificaitonResponse;
import caltadex.com.vn.model.Response.PriceSimulationResponse;
import caltadex.com.vn.model.Response.ProductDetailResponse;
import caltadex.com.vn.model.Response.ProductResponse;
import caltadex.com.vn.model.Response.ProfileResponse;
import caltadex.com.vn.model.Response.ReceiptResponse;
import caltadex.com.vn.model.Response.ReportDocResponse;
import caltadex.com.vn.model.Response.ReportOpenItemResponse;
import caltadex.com.vn.model.Response.SOCreateDOResponse;
import caltadex.com.vn.model.Response.SOResponse;
import caltadex.com.vn.model.Response.SaleOrderListResponse;
import caltadex.com.vn.model.Response.SupportResponse;
import caltadex.com.vn.model.Response.UpdateAvatarResponse;
import caltadex.com.vn.model.Response.VehicleResponse;
import caltadex.com.vn.model.SOTotalResponse;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Because sub starts with a slash, Retrofit resolves every path here from the host root and drops
 * any path segments of the base URL, so login always goes to host plus /api/login.
 */
public interface InseeServices {

    //User

    String sub = "/api/";

    /**
     * Each entry of the BaseRequestPost map becomes one multipart part named by its key, so login
     * sends whatever setUserName and setPassword put there; Retrofit throws if the map itself, a
     * key or a value is null.
     */
    @Multipart
    @POST(sub + "login")
    Observable<LoginResponse> login(@PartMap BaseRequestPost base);

    /**
     * Uses the same multipart map encoding as login; the server receives only the fields the
     * caller set, for example through setCurrent_password, setNew_password and
     * setNew_password_confirmation.
     */
    @Multipart
    @POST(sub + "change-pw")
    Observable<InseeBaseResponse> changePassword(@PartMap BaseRequestPost baseRequestPost);

    @GET(sub + "check-update")
    Observable<CheckUpdateResponse> checkUpdate();

    /**
     * Sent as an application/x-www-form-urlencoded body rather than multipart; Retrofit omits a
     * field whose value is null, so unLockAccount(name, null) posts only username.
     */
    @FormUrlEncoded
    @POST(sub + "mail/unlock-account")
    Observable<InseeBaseResponse> unLockAccount(@Field("username") String username,
                                                @Field("company") String company);

    /**
     * Uses the multipart map like login, unlike the url-encoded unLockAccount above, so its fields
     * come from BaseRequestPost setters such as setEmail.
     */
    @Multipart
    @POST(sub + "mail/forgot-password")
    Observable<InseeBaseResponse> resetPass(@PartMap BaseRequestPost baseRequestPost);

    /**
     * The LogoutRequestPost object is serialized by the Retrofit converter and sent as the whole
     * request body.
     */
    @POST(sub + "logout")
    Observable<InseeBaseResponse> logout(@Body LogoutRequestPost logoutRequest);

    //Home

    @GET(sub + "intro")
    Observable<IntroResponse> getIntro();

    @GET(sub + "index")
    Observable<IndexResponse> getIndex();

    //Choose Store

    @GET(sub + "storefront/{storefront_id}")
    Observable<ChooseStoreFrontResponse> chooseStoreFront(@Path(value = "storefront_id") int storefront_id);

    //Profile
    @GET(sub + "profile")
    Observable<ProfileResponse> getProfile();

    @Multipart
    @POST(sub + "avatar")
    Observable<UpdateAvatarResponse> updateAvatar(@Part MultipartBody.Part file);

    //Create
    @GET(sub + "sale-orders/create")
    Observable<CreateResponse> getCreate();

    //    Report
    @GET(sub + "report-open-item")
    Observable<ReportOpenItemResponse> reportOpen();

    /**
     * Dates go into the query exactly as the caller formats them; a null date leaves that
     * parameter out.
     */
    @GET(sub + "report-receipt")
    Observable<ReceiptResponse> reportReceipt(@Query("date_from") String date_from,
                                              @Query("date_to") String date_to);

    /**
     * Parses into the same CreditInformationResponse as getCreditInformationSO but requests a
     * different path.
     */
    @GET(sub + "reports/credit-information")
    Observable<CreditInformationResponse> getCreditInformation1();

    /**
     * Takes the same date_from and date_to range shape as reportReceipt.
     */
    @GET(sub + "report-cus-stat")
    Observable<CustomerStatementResponse> getReportCusStat(@Query("date_from") String date_from,
                                                           @Query("date_to") String date_to);
//    report so

    @GET(sub + "reports/so/sales-order-lists")
    Observable<SOResponse> reportSO(@Query("page") int page,
                                    @Query("date_from") String date_from,
                                    @Query("date_to") String date_to,
                                    @Query("so_status[]") ArrayList<String> so_status,
                                    @Query("material[]") ArrayList<String> material,
                                    @Query("ship_to_list[]") ArrayList<String> ship_to_list,
                                    @Query("plant[]") ArrayList<String> plant,
                                    @Query("shipping_condition[]") ArrayList<String> shipping_condition,
                                    @Query("shipping_type[]") ArrayList<String> shipping_type,
                                    @Query("sorted") String sorted,
                                    @Query("order_by") String order_by);

    /**
     * Hits the same path as reportSO, but sends ajax instead of page and no sorted or order_by,
     * and parses the reply as SOTotalResponse. Retrofit expands each ArrayList query into one
     * repeated key per element, so so_status of A and B gives so_status[]=A&so_status[]=B; an
     * empty list adds nothing and a null list is skipped.
     */
    @GET(sub + "reports/so/sales-order-lists")
    Observable<SOTotalResponse> reportTotalSO(@Query("ajax") int ajax,
                                              @Query("date_from") String date_from,
                                              @Query("date_to") String date_to,
                                              @Query("so_status[]") ArrayList<String> so_status,
                                              @Query("material[]") ArrayList<String> material,
                                              @Query("ship_to_list[]") ArrayList<String> ship_to_list,
                                              @Query("plant[]") ArrayList<String> plant,
                                              @Query("shipping_condition[]") ArrayList<String> shipping_condition,
                                              @Query("shipping_type[]") ArrayList<String> shipping_type);

    /**
     * Multipart overload: each entry of the RequestToRelaseMapPost map is sent as its own part.
     */
    @Multipart
    @POST(sub + "sale-orders/request-to-release")
    Observable<InseeBaseResponse> requestReleaseSO(@PartMap RequestToRelaseMapPost requestToRelaseRequestPost);

    /**
     * Body overload to the same path; Java picks between the two by argument type, so passing a
     * RequestToRelaseRequestPost sends one converter-serialized body instead of parts.
     */
    @POST(sub + "sale-orders/request-to-release")
    Observable<InseeBaseResponse> requestReleaseSO(@Body RequestToRelaseRequestPost requestToRelaseRequestPost);

    /**
     * The whole RequestSORequestPost is serialized by the converter as the request body.
     */
    @POST(sub + "sale-orders/request")
    Observable<InseeBaseResponse> requestSO(@Body RequestSORequestPost requestSORequestPost);

    /**
     * The int parameters ajax, detail and page are primitives and so always appear in the query,
     * even as 0, while null strings and lists are dropped. Swapped String arguments still compile;
     * here truck_id and trailer_id come before sorted and order_by.
     */
    @GET(sub + "reports/do-open-report")
    Observable<DOResponse> reportDOopen(@Query("ajax") int ajax,
                                        @Query("type") String type,
                                        @Query("detail") int detail,
                                        @Query("page") int page,
                                        @Query("date_from") String date_from,
                                        @Query("date_to") String date_to,
                                        @Query("material[]") ArrayList<String> material,
                                        @Query("ship_to_list[]") ArrayList<String> ship_to_list,
                                        @Query("plant[]") ArrayList<String> plant,
                                        @Query("shipping_condition[]") ArrayList<String> shipping_condition,
                                        @Query("shipping_type[]") ArrayList<String> shipping_type,
                                        @Query("truck_id") String truck_id,
                                        @Query("trailer_id") String trailer_id,
                                        @Query("sorted") String sorted,
                                        @Query("order_by") String order_by,
                                        @Query("do_status[]") ArrayList<String> do_status);

    /**
     * Unlike reportDOopen there is no ajax or do_status parameter, and sorted and order_by come
     * before truck_id and trailer_id, so arguments copied between the two calls must be reordered.
     */
    @GET(sub + "reports/do-processed-report")
    Observable<DOResponse> reportDOprocessed(@Query("type") String type,
                                             @Query("detail") int detail,
                                             @Query("page") int page,
                                             @Query("date_from") String date_from,
                                             @Query("date_to") String date_to,
                                             @Query("material[]") ArrayList<String> material,
                                             @Query("ship_to_list[]") ArrayList<String> ship_to_list,
                                             @Query("plant[]") ArrayList<String> plant,
                                             @Query("shipping_condition[]") ArrayList<String> shipping_condition,
                                             @Query("shipping_type[]") ArrayList<String> shipping_type,
                                             @Query("sorted") String sorted,
                                             @Query("order_by") String order_by,
                                             @Query("truck_id") String truck_id,
                                             @Query("trailer_id") String trailer_id);

    /**
     * Same path and parameter order as reportDOprocessed with a leading ajax flag; the reply is
     * parsed as DOTotalResponse instead of DOResponse.
     */
    @GET(sub + "reports/do-processed-report")
    Observable<DOTotalResponse> getProcessedReportTotal(@Query("ajax") int ajax,
                                                        @Query("type") String type,
                                                        @Query("detail") int detail,
                                                        @Query("page") int page,
                                                        @Query("date_from") String date_from,
                                                        @Query("date_to") String date_to,
                                                        @Query("material[]") ArrayList<String> material,
                                                        @Query("ship_to_list[]") ArrayList<String> ship_to_list,
                                                        @Query("plant[]") ArrayList<String> plant,
                                                        @Query("shipping_condition[]") ArrayList<String> shipping_condition,
                                                        @Query("shipping_type[]") ArrayList<String> shipping_type,
                                                        @Query("sorted") String sorted,
                                                        @Query("order_by") String order_by,
                                                        @Query("truck_id") String truck_id,
                                                        @Query("trailer_id") String trailer_id);

    //    Notificaiton
    @GET(sub + "locale")
    Observable<CountNotificaitonResponse> countNotification(@Query("action") String actionType);

    /**
     * countNotification, the notification calls, makeAsRead and changeLanguage all GET the same
     * locale path; they differ only in the action value and extra query parameters, and each
     * parses the reply into its own type.
     */
    @GET(sub + "locale")
    Observable<NotificaitonResponse> getListNotificaiton(@Query("action") String actionType,
                                                         @Query("page") int page);

    /**
     * Shares NotificaitonResponse with getListNotificaiton but sends notification_id instead of
     * page.
     */
    @GET(sub + "locale")
    Observable<NotificaitonResponse> getDetailNotification(@Query("action") String actionType,
                                                           @Query("notification_id") int notification_id);

    /**
     * Adds a type value next to notification_id; a null type is omitted from the query.
     */
    @GET(sub + "locale")
    Observable<InseeBaseResponse> makeAsRead(@Query("action") String actionType,
                                             @Query("notification_id") int notification_id,
                                             @Query("type") String type);

    //    Product
    @GET(sub + "products")
    Observable<ProductResponse> getProducts(@Query("slug") String slug);

    /**
     * The int id is substituted into the {id} segment of the path.
     */
    @GET(sub + "products/{id}")
    Observable<ProductDetailResponse> getProductsDetail(@Path(value = "id") int id);

    //language
    @GET(sub + "locale")
    Observable<InseeBaseResponse> changeLanguage(@Query("action") String actionType,
                                                 @Query("locale") String locale);

    /**
     * Takes no parameters and reads from custom-langs rather than the locale path used by
     * changeLanguage.
     */
    @GET(sub + "custom-langs")
    Observable<LanguesResponse> getLangues();

    //Vehicles
    @GET(sub + "vehicles")
    Observable<VehicleResponse> getvehicles(@Query("page") int page, @Query("keyword") String keyword, @Query("order_by") String order_by, @Query("sort") String sort);

    /**
     * A GET on vehicles/create filtered by type, parsed with the same VehicleResponse as the
     * vehicle list.
     */
    @GET(sub + "vehicles/create")
    Observable<VehicleResponse> getvehiclesType(@Query("type") String type);

    /**
     * POST with no body: Retrofit sends an empty request body, and the vehicle is chosen only by
     * the id in the path.
     */
    @POST(sub + "vehicles/delete-item/{id}")
    Observable<InseeBaseResponse> deleteVehicle(@Path(value = "id") int id);

    @POST(sub + "vehicles")
    Observable<InseeBaseResponse> createVehicle(@Body CreateVehicleRequestPost createVehicleRequestPost);

    /**
     * Loads one vehicle by id; updateVehicle posts the edited data back to vehicles/{id}.
     */
    @GET(sub + "vehicles/{id}/edit")
    Observable<EditVehicleResponse> getEditVehicle(@Path(value = "id") int id);

    /**
     * The update is a POST, not a PUT, with the id in the path and the UpdateVehicleRequestPost as
     * converter-serialized body.
     */
    @POST(sub + "vehicles/{id}")
    Observable<InseeBaseResponse> updateVehicle(@Path(value = "id") int id, @Body UpdateVehicleRequestPost updateVehicleRequestPost);

//    Cases

    @GET(sub + "cases/create")
    Observable<SupportResponse> getCaseCreateSupport();

    /**
     * Takes a raw map instead of BaseRequestPost, so callers can add any part names; each entry
     * becomes one part, and a null key or value makes Retrofit throw.
     */
    @Multipart
    @POST(sub + "cases")
    Observable<InseeBaseResponse> createCases(@PartMap Map<String, RequestBody> map);

    /**
     * Returns SupportResponse like getCaseCreateSupport; null date or status values are left out
     * of the query.
     */
    @GET(sub + "cases")
    Observable<SupportResponse> getCase(@Query("date_from") String date_from, @Query("date_to") String date_to,
                                        @Query("status") String status);

//    SO
    @POST(sub + "sale-orders/ajax-price-simulation")
    Observable<PriceSimulationResponse> getPriceSimulation(@Body PriceSimulationRequest priceSimulationRequest);

    /**
     * The numeric id goes in the path while so_number travels as a url-encoded form field.
     */
    @FormUrlEncoded
    @POST(sub + "sale-orders/{id}/reject-so")
    Observable<InseeBaseResponse> deleteSO(@Path(value = "id") int id,
                                           @Field("so_number") String so_number);

    /**
     * Parses into CreateSOResponse, whereas most other posts here parse into InseeBaseResponse.
     */
    @POST(sub + "sale-orders")
    Observable<CreateSOResponse> createSO(@Body CreateSORequest createSORequest);

    /**
     * Parameters run keyword, page, order_by, sorted; getvehicles instead puts page first and
     * names its sort parameter sort.
     */
    @GET(sub + "sale-orders")
    Observable<SaleOrderListResponse> getSaleOrderList(@Query("keyword") String keyword, @Query("page") int page,
                                               @Query("order_by") String order_by, @Query("sorted") String sorted);

    /**
     * Finds the order by po_number in the query rather than by an id in the path.
     */
    @GET(sub + "sale-orders/details")
    Observable<DetailSOResponse> getDetailSO(@Query("po_number") String po_number);

    @GET(sub + "sale-orders/ajax-credit-information")
    Observable<CreditInformationResponse> getCreditInformationSO();

    //    DO
    @POST(sub + "delivery-orders")
    Observable<CreateDOResponse> createDO(@Body CreateDORequest createDORequest);

    /**
     * Changes are posted, not put, with the id in the path and the UpdateDORequest as body.
     */
    @POST(sub + "delivery-orders/{id}/change-do")
    Observable<InseeBaseResponse> changeDO(@Path(value = "id") int id, @Body UpdateDORequest updateDORequest);

    /**
     * Same shape as deleteSO: the id goes in the path and do_number is a url-encoded form field.
     */
    @FormUrlEncoded
    @POST(sub + "delivery-orders/{id}/delete-do")
    Observable<InseeBaseResponse> deletelDO(@Path(value = "id") int id, @Field("do_number") String do_number);

    /**
     * Parameter order matches getSaleOrderList: keyword, page, order_by, sorted.
     */
    @GET(sub + "delivery-orders/do-lists")
    Observable<DeliveryOrderListResponse> getDeliveryOrderList(@Query("keyword") String keyword, @Query("page") int page,
                                                               @Query("order_by") String order_by, @Query("sorted") String sorted);

    /**
     * The so_number string fills the path segment, while do_number and page go to the query; a
     * null do_number is left out.
     */
    @GET(sub + "delivery-orders/details/{so_number}")
    Observable<SOCreateDOResponse> getSOToCreateDO(@Path(value = "so_number") String so_number, @Query("do_number") String do_number,
                                                   @Query("page") int page);

    /**
     * Same SaleOrderListResponse and parameter order as getSaleOrderList, but requested under the
     * delivery-orders path.
     */
    @GET(sub + "delivery-orders/so-lists")
    Observable<SaleOrderListResponse> getSOListToCreateDO(@Query("keyword") String keyword, @Query("page") int page,
                                                          @Query("order_by") String order_by, @Query("sorted") String sorted);

    /**
     * The request object is posted as the body and the reply parsed as ReportDocResponse.
     */
    @POST(sub + "report-doc-ref")
    Observable<ReportDocResponse> reportDOC(@Body ReportDocRequestPost reportDocRequestPost);

}
