/*
 * Parses a dealer home page response in two parts: the dealerinfo object fills the entity's
 * DealerEntity and focus flag, and the dealercarlist object fills a paged list of CarSourceEntity.
 * Which dealerinfo keys are read depends on member_type, so a personal seller and a company are
 * mapped onto the same DealerEntity fields from different keys. The car list mapping matches the
 * one in CarSourceListParser, except that phone is read from member_phone.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.ui.dealer.entity.DealerHomeEntity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class DealerHomeParser extends JsonParser<DealerHomeEntity> {
	@Override
	protected DealerHomeEntity parseResult(String resultJson) throws Exception {
		DealerHomeEntity entity = new DealerHomeEntity();
		MyJSONObject result = new MyJSONObject(resultJson);

		MyJSONObject infoObj = result.getMyJSONObject("dealerinfo");
		entity.setIsFocused(infoObj.getInt("is_focused"));
		// member_type 1 is the personal branch: id, name, phone and address come from member_*
		// keys and the type label is fixed; any other value takes the dealer_* branch.
		if (infoObj.getInt("member_type") == 1) {
			entity.getDealerEntity().setDealerId(infoObj.getInt("member_id"));
			entity.getDealerEntity().setDealerHeadImg(
					infoObj.getString("member_avatar"));
			entity.getDealerEntity().setShortName(
					infoObj.getString("member_name"));
			entity.getDealerEntity().setPhone(infoObj.getString("member_phone"));
			// member_local_company_note fills both the seller name and the address in this branch.
			entity.getDealerEntity().setSellerName(
					infoObj.getString("member_local_company_note"));
			entity.getDealerEntity().setSellerPhone(
					infoObj.getString("member_phone"));
			// Fixed type label used in place of a response value.
			entity.getDealerEntity().setDealerType_Str("个人");
			entity.getDealerEntity().setAddress(
					infoObj.getString("member_local_company_note"));
			entity.getDealerEntity().setCityName(infoObj.getString("city_name"));
			entity.getDealerEntity().setDes(infoObj.getString("member_slogan"));

		} else {
			// Company branch: dealer_id, dealer_name and dealer_phone replace the member keys, and
			// the type label comes from dealer_com_type_v.
			entity.getDealerEntity().setDealerId(infoObj.getInt("dealer_id"));
			entity.getDealerEntity().setDealerHeadImg(
					infoObj.getString("member_avatar"));
			entity.getDealerEntity().setShortName(
					infoObj.getString("dealer_name"));
			entity.getDealerEntity()
					.setPhone(infoObj.getString("dealer_phone"));

			entity.getDealerEntity().setDealerType_Str(
					infoObj.getString("dealer_com_type_v"));

			entity.getDealerEntity().setSellerName(
					infoObj.getString("dealer_linker"));
			entity.getDealerEntity().setSellerPhone(
					infoObj.getString("dealer_phone"));
			entity.getDealerEntity()
					.setAddress(infoObj.getString("dealer_address"));
			entity.getDealerEntity().setCityName(infoObj.getString("city_name"));
			// Sold brands are set only for company sellers; the personal branch never sets this
			// field.
			entity.getDealerEntity().setSellBrand(
					infoObj.getString("dealer_sell_brands"));
			entity.getDealerEntity().setDes(infoObj.getString("member_slogan"));
		}
		// Read for both branches after the split.
		entity.getDealerEntity().setMember_rz_status(infoObj.getInt("member_rz_status"));
		MyJSONObject listObj = result.getMyJSONObject("dealercarlist");
		// The total comes from dealercarlist.count and must be set before the page count line
		// reads it back.
		entity.getDealerSpecList().setTotal(listObj.getInt("count"));
		entity.getDealerSpecList().setPageCount(
				AppHelper.getPageCount(entity.getDealerSpecList().getTotal()));
		MyJSONArray array = listObj.getMyJSONArray("list");
		for (int i = 0; i < array.getLength(); i++) {
			MyJSONObject obj = array.getMyJSONObject(i);
			CarSourceEntity sourceEntity = new CarSourceEntity();
			sourceEntity.setSourceId(obj.getInt("source_id"));
			sourceEntity.setSpecName(obj.getString("model_name"));
			sourceEntity.setPrice(obj.getString("dealer_price"));
			sourceEntity.setCarStateId(obj.getInt("source_type"));
			sourceEntity.setCarState_Str(obj.getString("source_type_v"));
			sourceEntity.setImportType(obj.getString("source_import_type_v"));

			sourceEntity.setOutColor(obj.getString("source_outer_color_v"));
			sourceEntity.setInColor(obj.getString("source_inner_color_v"));
			sourceEntity.setShouXu(obj.getString("source_shouxu_v"));

			sourceEntity.setVIN(obj.getString("source_car_no"));

			sourceEntity.setMemberName(obj.getString("member_name"));
			sourceEntity.setPhone(obj.getString("member_phone"));
			// Same rule as the dealer type above: 1 takes member_type_v, any other value
			// dealer_com_type_v.
			if (obj.getInt("member_type") == 1) {
				sourceEntity.setMemberType_V(obj.getString("member_type_v"));
			} else {
				sourceEntity.setMemberType_V(obj.getString("dealer_com_type_v"));
			}

			sourceEntity.setCreateTime(obj.getString("source_add_time"));
			
			sourceEntity.setConfig(obj.getString("source_peizhi").trim());
			
			sourceEntity.setImg1(obj.getString("source_first_pic"));
			sourceEntity.setCityName(obj.getString("city_name"));
			entity.getSourceList().add(sourceEntity);
		}
		return entity;
	}
}
