/*
 * Builds the fixed option lists for the car source filters: spot versus futures stock, body color,
 * and market version. Each method allocates a new ArrayList on every call, so a caller may change
 * its copy without affecting later calls. Every list starts with id 0 named 不限, which is the
 * no-restriction choice. The ids are not always contiguous, so callers must match options by id,
 * not by list position.
 */
package com.auto.topcars.ui.dealer;

import com.auto.topcars.ui.dealer.entity.CarSourceFilterEntity;

import java.util.ArrayList;

public class FilterCarSourceUtil {


    /**
     * 现货或期货
     */
    public static ArrayList<CarSourceFilterEntity> getTypes() {
        // The ids here are 0, 1 and 2 in list order, so for this list the index equals the id.
        ArrayList<CarSourceFilterEntity> typeList = new ArrayList<>();
        CarSourceFilterEntity entity = new CarSourceFilterEntity();
        // Id 0 is the no-restriction entry that heads all three lists.
        entity.id = 0;
        entity.name = "不限";
        typeList.add(entity);

        CarSourceFilterEntity entity2 = new CarSourceFilterEntity();
        entity2.id = 1;
        entity2.name = "现货";
        typeList.add(entity2);

        CarSourceFilterEntity entity3 = new CarSourceFilterEntity();
        entity3.id = 2;
        entity3.name = "期货";
        typeList.add(entity3);

        return typeList;
    }

    /**
     * 车辆颜色
     */
    public static ArrayList<CarSourceFilterEntity> getColors() {
        // Ids 0 to 10 follow list order, so indexes 0 to 10 equal their ids.
        ArrayList<CarSourceFilterEntity> colorList = new ArrayList<>();
        CarSourceFilterEntity first = new CarSourceFilterEntity();
        first.id = 0;
        first.name = "不限";
        colorList.add(first);

        CarSourceFilterEntity second = new CarSourceFilterEntity();
        second.id = 1;
        second.name = "黑";
        colorList.add(second);

        CarSourceFilterEntity third = new CarSourceFilterEntity();
        third.id = 2;
        third.name = "白";
        colorList.add(third);

        CarSourceFilterEntity fouth = new CarSourceFilterEntity();
        fouth.id = 3;
        fouth.name = "棕";
        colorList.add(fouth);

        CarSourceFilterEntity fiveth = new CarSourceFilterEntity();
        fiveth.id = 4;
        fiveth.name = "银";
        colorList.add(fiveth);

        CarSourceFilterEntity sixth = new CarSourceFilterEntity();
        sixth.id = 5;
        sixth.name = "灰";
        colorList.add(sixth);

        CarSourceFilterEntity seventh = new CarSourceFilterEntity();
        seventh.id = 6;
        seventh.name = "红";
        colorList.add(seventh);

        CarSourceFilterEntity eighth = new CarSourceFilterEntity();
        eighth.id = 7;
        eighth.name = "蓝";
        colorList.add(eighth);

        CarSourceFilterEntity nin = new CarSourceFilterEntity();
        nin.id = 8;
        nin.name = "金";
        colorList.add(nin);

        CarSourceFilterEntity ten = new CarSourceFilterEntity();
        ten.id = 9;
        ten.name = "绿";
        colorList.add(ten);

        CarSourceFilterEntity eleven = new CarSourceFilterEntity();
        eleven.id = 10;
        eleven.name = "紫";
        colorList.add(eleven);

        // The ids skip here. Index 11 holds id 12 (黄) and index 12 holds id 26 (米), so
        // position-based lookup breaks from index 11 on.
        CarSourceFilterEntity twelve = new CarSourceFilterEntity();
        twelve.id = 12;
        twelve.name = "黄";
        colorList.add(twelve);
        // The last color has id 26, which is the largest id in any of these lists.
        CarSourceFilterEntity last = new CarSourceFilterEntity();
        last.id = 26;
        last.name = "米";
        colorList.add(last);

        return colorList;
    }

    /**
     * 版本
     */
    public static ArrayList<CarSourceFilterEntity> getVersion() {
        // Holds eight entries. Ids 0 to 5 match their indexes, then index 6 holds id 8 (德版) and
        // index 7 holds id 9 (中规); ids 6 and 7 are not offered.
        ArrayList<CarSourceFilterEntity> list = new ArrayList<>();
        CarSourceFilterEntity first = new CarSourceFilterEntity();
        first.id = 0;
        first.name = "不限";
        list.add(first);

        CarSourceFilterEntity second = new CarSourceFilterEntity();
        second.id = 1;
        second.name = "美规";
        list.add(second);

        CarSourceFilterEntity third = new CarSourceFilterEntity();
        third.id = 2;
        third.name = "欧规";
        list.add(third);

        CarSourceFilterEntity fouth = new CarSourceFilterEntity();
        fouth.id = 3;
        fouth.name = "中东规";
        list.add(fouth);

        CarSourceFilterEntity fiveth = new CarSourceFilterEntity();
        fiveth.id = 4;
        fiveth.name = "墨西哥版";
        list.add(fiveth);

        CarSourceFilterEntity sixth = new CarSourceFilterEntity();
        sixth.id = 5;
        sixth.name = "加规";
        list.add(sixth);

        CarSourceFilterEntity seventh = new CarSourceFilterEntity();
        seventh.id = 8;
        seventh.name = "德版";
        list.add(seventh);

        CarSourceFilterEntity eighth = new CarSourceFilterEntity();
        eighth.id = 9;
        eighth.name = "中规";
        list.add(eighth);
        return list;
    }
}
