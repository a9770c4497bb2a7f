/*
 * Builds the request URLs the app sends to one server endpoint: a fixed base plus
 * interface/index.php, with the action and its arguments carried as query parameters. Each public
 * static builder fills a fresh StringHashMap with c and m values and any call-specific arguments.
 * It then hands the base string and the map to one of two private helpers, which turn them into a
 * query string with android.net.Uri.Builder. regroupParams also adds the stored member ID and
 * token from SPUserHelper as uid and token and drops empty values; regroupParamsNoToken adds
 * neither and keeps every value. No state is kept between calls, but uid and token reflect
 * whatever SPUserHelper holds when the builder runs.
 */
package com.auto.topcars.volley;

import android.net.Uri;
import android.text.TextUtils;

import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.utils.SPUserHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Has no fields, and every builder repeats the same base string, so changing the host or path
 * means editing each method. Int arguments become strings with +"", so 0 becomes "0".
 * regroupParams keeps "0", because it drops only null or empty strings.
 */
public class UrlHelper {

    /**
     * Takes no arguments, so the URL differs between calls only in the uid and token read at call
     * time.
     */
    public static String makeColorUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "get_car_colors");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb, params);
    }

    /**
     * The only builder that sends a version parameter; the v2 builders further down mark
     * themselves with d=v2 instead.
     */
    public static String makeHomeUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "index");
        params.put("m", "index");
        params.put("version", "2.0");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Carries only c, m, uid and token, so any colour data for this call is not part of the query
     * string.
     */
    public static String makeColorAddUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "set_diy_color");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Takes no arguments, so the resulting URL holds only c=source, m=add_source, uid and token.
     */
    public static String makePublishCarUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "add_source");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Differs from makePublishCarUrl only in its m value.
     */
    public static String makeEditCarUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "do_edit_source_info");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Uses c=source like the car builders, whereas the wanted-buy read builders makeBuyList and
     * makeBuyDetail use c=wantbuy.
     */
    public static String makePublishBuyUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "do_add_want_buy");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Differs from makePublishBuyUrl only in its m value.
     */
    public static String makeEditBuyUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "do_edit_wantbuy_info");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Goes through regroupParamsNoToken, as do both find_password steps, registration, the SMS
     * code request and the code check. These six URLs therefore never carry uid or token, whatever
     * SPUserHelper holds.
     */
    public static String makeLoginUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "login");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParamsNoToken(sb, params);
    }

    /**
     * Differs from makeBind only in its m value; neither takes an argument.
     */
    public static String makeUnBind() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "unlock_bind");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb, params);
    }

    public static String makeBind() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "lock_bind");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb, params);
    }

    /**
     * Takes no argument, so the URL carries only c=msg, m=reply, uid and token.
     */
    public static String makeSendMessage() {
        StringHashMap params = new StringHashMap();
        params.put("c", "msg");
        params.put("m", "reply");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }


    /**
     * Shares c and m with makeFindPwdUrl2 and differs from it only in step=1 versus step=2. Both
     * skip uid and token.
     */
    public static String makeFindPwdUrl1() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "find_password");
        params.put("step", "1");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParamsNoToken(sb, params);
    }

    /**
     * Passes the stored uid and token like most builders, unlike the other password and
     * registration calls in this class.
     */
    public static String makeSearchSalesUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "search_seller");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb, params);
    }


    /**
     * Second step of the same action as makeFindPwdUrl1; only the step value changes.
     */
    public static String makeFindPwdUrl2() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "find_password");
        params.put("step", "2");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParamsNoToken(sb, params);
    }

    /**
     * Unlike the find_password steps, this goes through regroupParams, so uid and token are
     * attached.
     */
    public static String makeChangePwdUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "change_password");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb, params);
    }

    /**
     * Sent without uid or token through regroupParamsNoToken.
     */
    public static String makeRegUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "register");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParamsNoToken(sb, params);
    }

    /**
     * Sent without uid or token, like makeRegUrl and makeCodeCheckUrl.
     */
    public static String makeSmsUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "register_send_smscode");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParamsNoToken(sb, params);
    }

    /**
     * Like the other registration builders, it adds nothing beyond c and m and omits uid and
     * token.
     */
    public static String makeCodeCheckUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "check_register_sms");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParamsNoToken(sb, params);
    }

    /**
     * Produces the same URL as makeRz_PeopleImage, since both set c=user, m=edit_user_info and
     * act=edit_user_rz.
     */
    public static String makeRzPeopleUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "edit_user_info");
        params.put("act", "edit_user_rz");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb, params);
    }

    /**
     * This overload calls get_brand_list, while makeBrandListUrl(int) calls get_car_select_new
     * with act=get_brand, so the two overloads hit different actions.
     */
    public static String makeBrandListUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "get_base_info");
        params.put("m", "get_brand_list");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * importType 0 leaves import_type out entirely. Any other value, negatives included, is sent
     * as its decimal text; for example, 2 gives import_type=2.
     */
    public static String makeBrandListUrl(int importType) {
        StringHashMap params = new StringHashMap();
        params.put("c", "get_base_info");
        params.put("m", "get_car_select_new");
        params.put("act", "get_brand");
        if (importType!=0) {
            params.put("import_type", importType+"");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Single-argument form: it calls get_pser_list with brand_id only and no import_type. brandId
     * 0 is still sent as brand_id=0.
     */
    public static String makeSeriesListUrl(int brandId) {
        StringHashMap params = new StringHashMap();
        params.put("c", "get_base_info");
        params.put("m", "get_pser_list");
        params.put("brand_id", brandId+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Unlike makeBrandListUrl(int), this always sends import_type, even when importType is 0,
     * because "0" is not empty and survives regroupParams.
     */
    public static String makeSeriesListUrl(int brandId,int importType) {
        StringHashMap params = new StringHashMap();
        params.put("c", "get_base_info");
        params.put("m", "get_car_select_new");
        params.put("act", "get_series");
        params.put("brand_id", brandId+"");
        params.put("import_type", importType+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Single-argument form calling get_model_list; seriesId is always sent, 0 included.
     */
    public static String makeSpecListUrl(int seriesId) {
        StringHashMap params = new StringHashMap();
        params.put("c", "get_base_info");
        params.put("m", "get_model_list");
        params.put("series_id", seriesId+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Uses m=get_car_select_new like the other importType overloads but sets no act value.
     * import_type is always sent, 0 included.
     */
    public static String makeSpecListUrl(int seriesId,int importType) {
        StringHashMap params = new StringHashMap();
        params.put("c", "get_base_info");
        params.put("m", "get_car_select_new");
        params.put("series_id", seriesId+"");
        params.put("import_type", importType+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Asks for pages of 1000 items rather than the 20 used by the other paged builders. pageIndex
     * goes to cur_page unchanged, with no range check.
     */
    public static String makeDealerHome(int dealerId,int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "get_dealer_index");
        params.put("dealerid", dealerId+"");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "1000");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Takes no argument; the URL holds only c=user, m=follow, uid and token.
     */
    public static String makeAddStore() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "follow");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Carries no file or image data in the URL itself, only c, m, uid and token.
     */
    public static String makeUpImage() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "upload_pic");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Same c and m as makeRz_PeopleImage and makeRzPeopleUrl; only act differs, here
     * edit_company_rz.
     */
    public static String makeRzImage() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "edit_user_info");
        params.put("act", "edit_company_rz");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Identical output to makeRzPeopleUrl.
     */
    public static String makeRz_PeopleImage() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "edit_user_info");
        params.put("act", "edit_user_rz");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * The m value is spelled edit_persion_info and must be kept exactly as written for the key the
     * server expects.
     */
    public static String makeEdit_People_Info() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "edit_persion_info");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }
    /**
     * Differs from makeEdit_People_Info only in m.
     */
    public static String makeEdit_Company_Info() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "edit_company_info");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }


    /**
     * Takes no argument, and unlike makeAddStore it calls m=unset_focus_someone.
     */
    public static String makeDelStore() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "unset_focus_someone");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Same action as makeMineCarSourceList with dealerid added; without dealerid the two URLs
     * would hold the same keys.
     */
    public static String makeDealerSellList(int dealerId,int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "get_user_source_list");
        params.put("dealerid", dealerId+"");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }


    /**
     * Every filter is sent as given, zeros included, since +"" never yields an empty string.
     * Argument names differ from keys: typeId fills member_type and guigeid fills guige_id, in
     * that key order rather than the argument order.
     */
    public static String makeDealerList(int typeId,int brandId,int guigeid,int cityid,int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "get_dealer_search");
        params.put("brand_id", brandId+"");
        params.put("member_type", typeId+"");
        params.put("city_id", cityid+"");
        params.put("guige_id", guigeid+"");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * memberId is sent as suid. Compare makeMineMessageList, which calls m=my_smss and sends no
     * suid.
     */
    public static String makeChartContentList(int memberId,int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "msg");
        params.put("m", "my_sms");
        params.put("suid", memberId+"");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Uses the keys brandid and cityid without underscores, unlike makeDealerList's brand_id and
     * city_id, so key spelling has to follow each action as written.
     */
    public static String makeBuyList(int brandId,int cityid,int guigeid,int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "wantbuy");
        params.put("m", "get_wantbuy_list");
        params.put("brandid", brandId+"");
        params.put("cityid", cityid+"");
        params.put("guige_id", guigeid+"");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Carries no user id of its own beyond the uid that regroupParams adds.
     */
    public static String makeMineBuyList(int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "get_user_wantbuy_list");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Builds the same URL as makeBGBJList(2, cityId, pageIndex): the keys and their insertion
     * order match, and sp_yw is fixed at 2. The page index goes to per_page, not cur_page.
     */
    public static String makeWuLiuList(int cityId,int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "search");
        params.put("m", "search_customs");
        params.put("sp_city", cityId+"");
        params.put("sp_yw", "2");
        params.put("per_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * type is sent as sp_yw with no range check; type 2 reproduces makeWuLiuList.
     */
    public static String makeBGBJList(int type,int cityId,int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "search");
        params.put("m", "search_customs");
        params.put("sp_city", cityId+"");
        params.put("sp_yw", type+"");
        params.put("per_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Uses c=search although it carries no search terms, only c, m, uid and token.
     */
    public static String makeDealerInput() {
        StringHashMap params = new StringHashMap();
        params.put("c", "search");
        params.put("m", "add_apply");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Unpaged: no cur_page or pagesize is sent.
     */
    public static String makeTeMaiCheList() {
        StringHashMap params = new StringHashMap();
        params.put("c", "hotcar");
        params.put("m", "getlist");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Paged with cur_page and a fixed pagesize of 20.
     */
    public static String makeMineSalesManList(int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "seller_list");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * buyId is sent as buyid, always present because the int never converts to an empty string.
     */
    public static String makeBuyDetail(int buyId) {
        StringHashMap params = new StringHashMap();
        params.put("c", "wantbuy");
        params.put("m", "get_wantbuy_detail");
        params.put("buyid", buyId+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }
    /**
     * Takes no argument; the member is identified only through uid and token.
     */
    public static String makeMineInfo() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "user_index");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Paged with cur_page and a fixed pagesize of 20, like the other list builders.
     */
    public static String makeMineContactList(int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "get_follow_list");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Sends no suid, unlike makeChartContentList, and calls m=my_smss rather than my_sms.
     */
    public static String makeMineMessageList(int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "msg");
        params.put("m", "my_smss");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }


    /**
     * All ids and orderId are always sent, zeros included. Only memberType 0 is left out, so
     * passing 0 omits member_type, but passing 0 for any other argument still sends that key as 0.
     */
    public static String makeCarSourceList(int typeId,int brandId,int seriesId,int specId,int orderId,int pageIndex,int memberType) {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "get_source_list");
        params.put("type_id", typeId+"");
        params.put("brand_id", brandId+"");
        params.put("series_id", seriesId+"");
        params.put("model_id", specId+"");
        params.put("order", orderId+"");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        if (memberType!=0) {
            params.put("member_type", memberType+"");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Builds the v2 listing query with optional price bounds and a cleaned colour filter. Trace:
     * sprice 0, bprice 301, colorId null and memberType 0 give no sprice, bprice, color_id or
     * member_type keys. brand_id, series_id, guige_id, source_type, province_id, city_id, cur_page
     * and pagesize are all still sent.
     */
    public static String makeCarSourceListNew(int sprice,int bprice,
                                           int brandId,int seriesId,int guigeId,String colorId,int typeId,int provinceId,int cityId,int memberType,int currentPage) {
        StringHashMap params = new StringHashMap();

        params.put("c", "source");
        params.put("m", "get_source_list");
        params.put("d", "v2");

        // The lower bound is sent only when positive, so 0 or a negative value means no lower
        // bound.
        if (sprice>0) {
            params.put("sprice", sprice + "");
        }
        // The upper bound is sent only below 301, so 301 or more drops bprice. For example, 300
        // sends bprice=300, but 301 sends nothing. Negative values pass this test and are sent.
        if (bprice<301) {
            params.put("bprice", bprice + "");
        }

        // The literal label string is mapped to an empty colour. Unlike the count builders, "0" is
        // not cleared here, so colorId "0" is sent as color_id=0.
        if ("不限颜色".equals(colorId)){
            colorId = "";
        }
        // null and the text "null" also become empty. regroupParams then drops the empty color_id,
        // so the URL has no colour key at all rather than an empty one.
        if (colorId==null||"null".equals(colorId)) {
            colorId = "";
        }
        params.put("color_id",colorId);
        params.put("brand_id", brandId+"");
        params.put("series_id", seriesId+"");
        params.put("guige_id", guigeId+"");
        params.put("source_type", typeId+"");
        params.put("province_id", provinceId+"");
        params.put("city_id", cityId+"");
        // Same rule as in makeCarSourceList: 0 omits member_type, and any other value is sent.
        if (memberType!=0) {
            params.put("member_type", memberType+"");
        }
        params.put("cur_page", currentPage+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Counts for the same filters as makeCarSourceListNew, minus the price bounds, member type and
     * paging. Every id is sent even when 0, but the colour can be left out.
     */
    public static String makeCarSourceCountNew(int brandId,int seriesId,int guigeId,String colorId,int cityId,int typeId,int provinceId) {
        StringHashMap params = new StringHashMap();

        params.put("c", "source");
        params.put("m", "get_source_count");
        params.put("d", "v2");


        // equals is called on the literals, so a null colorId does not throw here and is cleared
        // by the null check below. Here "0" is also treated as no colour, unlike in
        // makeCarSourceListNew.
        if ("不限颜色".equals(colorId)||"0".equals(colorId)){
            colorId = "";
        }

        params.put("brand_id", brandId+"");
        params.put("series_id", seriesId+"");
        params.put("guige_id", guigeId+"");
        if (colorId==null||"null".equals(colorId)) {
            colorId = "";
        }
        params.put("color_id",colorId);
        params.put("city_id", cityId+"");
        params.put("province_id", provinceId+"");
        params.put("source_type", typeId+"");

        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Same as makeCarSourceCountNew plus sprice and bprice, under the same rules as
     * makeCarSourceListNew: sprice only above 0, and bprice only below 301.
     */
    public static String makeCarSourceCount(int sprice,int bprice,
                                            int brandId,int seriesId,int guigeId,String colorId,int cityId,int typeId,int provinceId) {
        StringHashMap params = new StringHashMap();

        params.put("c", "source");
        params.put("m", "get_source_count");
        params.put("d", "v2");


        if ("不限颜色".equals(colorId)||"0".equals(colorId)){
            colorId = "";
        }

        // For example, sprice 5 and bprice 400 send sprice=5 and no bprice.
        if (sprice>0) {
            params.put("sprice", sprice + "");
        }
        if (bprice<301) {
            params.put("bprice", bprice + "");
        }

        params.put("brand_id", brandId+"");
        params.put("series_id", seriesId+"");
        params.put("guige_id", guigeId+"");
        if (colorId==null||"null".equals(colorId)) {
            colorId = "";
        }
        params.put("color_id",colorId);
        params.put("city_id", cityId+"");
        params.put("province_id", provinceId+"");
        params.put("source_type", typeId+"");

        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Takes no argument; the URL holds only c, m, uid and token.
     */
    public static String makeRzUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "get_rz_status");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    public static String makeRefreshAllUrl() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "reflash_all");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Same action as makeDealerSellList but without dealerid, so the only user id sent is the uid
     * from regroupParams.
     */
    public static String makeMineCarSourceList(int pageIndex) {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "get_user_source_list");
        params.put("cur_page", pageIndex+"");
        params.put("pagesize", "20");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * sourceId is sent as sid, whereas makeCarSourceDetail sends its id under the key sourceid.
     */
    public static String makeMineCarSourceDelete(int sourceId) {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "del_source");
        params.put("sid", sourceId+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Uses c=source, as makeMineBuyList does, not the wantbuy value used by makeBuyList and
     * makeBuyDetail. The id goes in wid.
     */
    public static String makeMineBuyDelete(int buyId) {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "del_wantbuy");
        params.put("wid", buyId+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Takes no argument; the URL holds only c, m, uid and token.
     */
    public static String makeMineSaleManAdd() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "add_seller");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Takes no argument, unlike makeMineCarSourceDelete and makeMineBuyDelete, which carry an id.
     */
    public static String makeMineSaleManDelete() {
        StringHashMap params = new StringHashMap();
        params.put("c", "user");
        params.put("m", "seller_delete");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * sourceId is always sent, 0 included.
     */
    public static String makeCarSourceDetail(int sourceId) {
        StringHashMap params = new StringHashMap();
        params.put("c", "source");
        params.put("m", "get_source_detail");
        params.put("sourceid", sourceId+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * A null word throws NullPointerException at trim(). A word of only whitespace trims to "",
     * and regroupParams then drops the word key, leaving a search URL without a term.
     */
    public static String makeSearch(String word) {
        StringHashMap params = new StringHashMap();
        params.put("c", "search");
        params.put("m", "get_search");
        params.put("d", "v2");
        params.put("word", word.trim());
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Uses the key page rather than cur_page, and sends no pagesize.
     */
    public static String makeSearchSourch(String word,int page) {
        StringHashMap params = new StringHashMap();
        params.put("d", "v2");
        params.put("c", "search");
        params.put("m", "search_v2");

        // If encode throws, the stack trace is printed and word is never put, so the request goes
        // out without a word key. A null word still throws NullPointerException at trim(), outside
        // this catch.
        try {
            params.put("word", URLEncoder.encode(word.trim(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("page", page+"");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }

    /**
     * Takes no argument beyond the version marker d=v2.
     */
    public static String makeSearchHotWord() {
        StringHashMap params = new StringHashMap();
        params.put("c", "search");
        params.put("m", "hot_word");
        params.put("d", "v2");
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.autoportal.example/");
        sb.append("interface/index.php");
        return regroupParams(sb,params);
    }


    /**
     * Adds uid and token from SPUserHelper, then appends each non-empty entry to the base URL with
     * Uri.Builder, which percent-encodes keys and values. uid falls back to 0 and so is always
     * present, as "0" when no member ID is stored, while a missing token reads as "" and is
     * dropped. Parameters follow the iteration order of params.keySet(). For example, makeColorUrl
     * with nothing stored yields the base URL with c=source, m=get_car_colors and uid=0, and no
     * token.
     */
    private static String regroupParams(StringBuilder sb, StringHashMap params) {
        // Writes into the caller's map. Each builder creates a fresh map, so the added uid and
        // token never carry over between calls.
        params.put("uid", SPUserHelper.getInstance().getInt("MemberID", 0) + "");
        params.put("token", SPUserHelper.getInstance().getString("MemberToken", ""));
        // Parsing the base string and calling buildUpon keeps its scheme, host and path, so the
        // appended pairs form the query after interface/index.php.
        Uri.Builder builder = Uri.parse(sb.toString()).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                // TextUtils.isEmpty is true for both null and "". Cleared colour filters,
                // whitespace-only search words and a missing token are therefore left out, while
                // "0" values stay.
                if (!TextUtils.isEmpty(params.get(key))) {
                    builder.appendQueryParameter(key, params.get(key));
                }
            }
        }
        return builder.toString();
    }

    /**
     * Works like regroupParams but adds no uid or token and has no empty-value filter, so every
     * key the builder put is appended even when its value is empty.
     */
    private static String regroupParamsNoToken(StringBuilder sb, StringHashMap params) {
        Uri.Builder builder = Uri.parse(sb.toString()).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
        }
        return builder.toString();
    }
}
