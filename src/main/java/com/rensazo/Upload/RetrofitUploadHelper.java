/*
 * Holds one Retrofit REST client, built when the class loads from the app's base URL, and the
 * interface that declares the server calls. Callers get the client through get() and invoke an
 * ApiUploadService method, passing a Callback that receives the parsed model or the error.
 * bitmapToTypedOutput turns a bitmap into a JPEG part for the multipart wildlife upload.
 */
package com.rensazo.Upload;

import android.content.Context;
import android.graphics.Bitmap;

import com.rensazo.model.CheckPaidCustomerModel;
import com.rensazo.model.CountryListModel;
import com.rensazo.model.GetEmergencyInfoModel;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.PaypalPayModel;
import com.rensazo.model.PopUpDialogModel;
import com.rensazo.model.ScanWildLifeModel;
import com.rensazo.model.countrylist.CountryList;
import com.rensazo.model.registration.Registeration;
import com.rensazo.model.tideapikey.TideApiKeyModel;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedOutput;

public class RetrofitUploadHelper {

    /**
     * Shared by every caller; set once by setupRestClient and never replaced.
     */
    private static ApiUploadService REST_CLIENT;
    /**
     * Read once when the class loads, so later changes to GlobalClass.baseURL do not reach the
     * client. It must stay declared above the static block: static initializers run in text order,
     * and otherwise the endpoint would still be null when the client is built.
     */
    private static String ROOT = GlobalClass.baseURL; //main service URL

    static {
        setupRestClient();
    }

    private RetrofitUploadHelper() {
    }

    //basic retrofit ini
    public static ApiUploadService get() {
        return REST_CLIENT;
    }

    private static void setupRestClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // A call that waits longer than 120 seconds to connect or to receive data fails and
        // reaches the callback's failure path.
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);
        // BASIC keeps request bodies (passwords, e-mails) out of the log
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(ROOT)
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.BASIC);
        RestAdapter restAdapter = builder.build();
        // create builds a dynamic proxy that turns each annotated method call into an HTTP
        // request.
        REST_CLIENT = restAdapter.create(ApiUploadService.class);
    }

    Context mContext;

    public RetrofitUploadHelper(Context context) {
        this.mContext = context;
    }
    //wraps a bitmap as a JPEG part for multipart uploads
    public static TypedOutput bitmapToTypedOutput(final Bitmap image) {
        // A null bitmap yields null rather than an empty part, and callers pass that on as the
        // file part.
        if (image == null) {
            return null;
        } else {
            return new TypedOutput() {

                @Override
                public String fileName() {
                    // Each call builds a fresh name from the current time, in the form
                    // user_<millis>profile_image.jpg, with no separator before profile.
                    return "user_" + System.currentTimeMillis() + "profile_image.jpg";
                }


                @Override
                public String mimeType() {
                    return "image/jpeg";
                }

                @Override
                public long length() {
                    // The JPEG's size is known only once written, so the part goes chunked (-1);
                    // announcing the bitmap's memory size instead cut the upload off.
                    return -1;
                }

                @Override
                public void writeTo(OutputStream out) throws IOException {
                    // Compression runs only when Retrofit writes the request body, so the bitmap
                    // must still be usable at that point; quality 50 of 100 gives a smaller upload
                    // at the cost of detail.
                    image.compress(Bitmap.CompressFormat.JPEG, 50, out);

                }
            };
        }
    }

    void multiImageUploader() {
    }

    /**
     * Simpler result hook: a success flag with the returned model, or an error message.
     */
    public interface UploadCallBack {
        void uploadStatus(boolean success, Object model);
        void uploadErrorStatus(String errorMsg);
    }

    /**
     * Each method is asynchronous: it returns at once, and Retrofit delivers the parsed response,
     * or the error, to the trailing Callback. FormUrlEncoded methods send their Field values as
     * one form body, while Multipart methods send each Part separately. Every request leads with
     * fromApp and apptype, and all but tideApikey also send pagetype.
     */
    public interface ApiUploadService {
        /**
         * Posts to the endpoint root rather than to a named path.
         */
        @FormUrlEncoded
        @POST("/")
        void logout(@Field("fromApp") String fromApp, @Field("apptype") String apptype, @Field("pagetype") String pageType,
                    @Field("userid") String userId, Callback<Registeration> callback);

        @FormUrlEncoded
        @POST("/login")
        void loginUser(@Field("fromApp") String fromApp, @Field("apptype") String apptype, @Field("pagetype") String pageType,
                       @Field("email") String email, @Field("password") String password, Callback<Registeration> callback);

        @FormUrlEncoded
        @POST("/forgot_password")
        void forgotPassword(@Field("fromApp") String fromApp, @Field("apptype") String apptype, @Field("pagetype") String pageType,
                            @Field("email") String email, Callback<Registeration> callback);

        /**
         * Overloaded with the multipart getCountryList below, and Java picks the method by its
         * arguments. Three strings plus a callback calls this form post; four strings plus a
         * callback calls the search call.
         */
        @FormUrlEncoded
        @POST("/country_list")
        void getCountryList(@Field("fromApp") String fromApp, @Field("apptype") String apptype, @Field("pagetype") String pageType,
                            Callback<CountryList> callback);

        @FormUrlEncoded
        @POST("/state_list")
        void getStateList(@Field("fromApp") String fromApp, @Field("apptype") String apptype, @Field("pagetype") String pageType,
                           @Field("country_id") String countryId, Callback<CountryList> callback);

        @FormUrlEncoded
        @POST("/city_list")
        void getCityList(@Field("fromApp") String fromApp, @Field("apptype") String apptype, @Field("pagetype") String pageType,
                           @Field("state_id") String stateId, Callback<CountryList> callback);

        @FormUrlEncoded
        @POST("/change_password")
        void ChangePassword(@Field("fromApp") String fromApp, @Field("apptype") String apptype, @Field("pagetype") String pageType,
                            @Field("userid") String userId,@Field("old_password")  String oldPassword,@Field("new_password") String newPassword, Callback<Registeration> callback);

        @FormUrlEncoded
        @POST("/registration")
        void registerUser(@Field("fromApp") String fromApp, @Field("apptype") String apptype, @Field("pagetype") String pageType,
                          @Field("name") String name, @Field("email") String email,@Field("password") String password,@Field("mobile_no") String mobile_no,
                          @Field("address") String address,@Field("country_id") String country_id,@Field("state_id") String state_id,@Field("city_id") String city_id,
                          Callback<Registeration> callback);

        /**
         * The only call that carries a file; pass bitmapToTypedOutput's result as file.
         */
        @Multipart
        @POST("/tag_wildlife")
        void uploadWildLife(@Part("fromApp") String fromApp, @Part("apptype") String apptype, @Part("pagetype") String pagetype,
                            @Part("param") String param, @Part("species") String species, @Part("comment") String comment,
                            @Part("name") String name, @Part("age") String age, @Part("occupation") String occupation,
                            @Part("latitude") String latitude, @Part("longitude") String longitude, @Part("city_id") String cityId,
                            @Part("file") TypedOutput file,
                            Callback<PopUpDialogModel> callback);

        /**
         * Sends location, city and timezone as multipart text parts, with no file attached.
         */
        @Multipart
        @POST("/scan_wildlives")
        void recivedScanWildLifeData(@Part("fromApp") String fromApp, @Part("apptype") String apptype, @Part("pagetype") String pagetype
                , @Part("latitude") String latitude, @Part("longitude") String longitude, @Part("city_id") String cityId,@Part("timezone") String timezone
                , Callback<ScanWildLifeModel> callback);

        /**
         * The only call without a pagetype field.
         */
        @FormUrlEncoded
        @POST("/getTideApiKey")
        void tideApikey(@Field("fromApp") String fromApp, @Field("apptype") String apptype
               , Callback<TideApiKeyModel> callback);

        @Multipart
        @POST("/get_country_list")
        void getCountryList(@Part("fromApp") String fromApp, @Part("apptype") String apptype, @Part("pagetype") String pagetype
                , @Part("search_text") String searchText , Callback<CountryListModel> callback);

        @Multipart
        @POST("/get_emergency_info")
        void getCountryEmergencyList(@Part("fromApp") String fromApp, @Part("apptype") String apptype, @Part("pagetype") String pagetype
                , @Part("country_id") String country_id , Callback<GetEmergencyInfoModel> callback);
        /**
         * Records a payment against a device id and an amount, all sent as text parts.
         */
        @Multipart
        @POST("/save_transaction")
        void paypalPament(@Part("fromApp") String fromApp, @Part("apptype") String apptype, @Part("pagetype") String pagetype
                , @Part("metadataid") String metadataid , @Part("deviceId") String deviceId , @Part("amount") String amount , Callback<PaypalPayModel> callback);

        @Multipart
        @POST("/check_transaction")
        void checkUserDeviceId(@Part("fromApp") String fromApp, @Part("apptype") String apptype, @Part("pagetype") String pagetype
                , @Part("deviceId") String deviceId ,  Callback<CheckPaidCustomerModel> callcK);
    }
}
