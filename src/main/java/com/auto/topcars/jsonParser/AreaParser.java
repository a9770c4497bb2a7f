/*
 * Loads the province and city table from an asset text file once, groups the rows by parent id
 * into a map, and serves copies of each group. The first call of either public method reads the
 * file under a lock, and later calls only look up the map. Provinces are the group under parent 0.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.base.MyApplication;
import com.auto.topcars.ui.setting.entity.AreaEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省份和城市，数据在assets/area.txt（每行：id、上级id、名称，用TAB分开；上级id为0的是省份）。
 * 省份id 2-5是直辖市；id 0是“全国”。服务器用同样的id。
 */
public class AreaParser {
	private static final String AREA_FILE = "area.txt";

	/**
	 * 上级id -> 下一级的列表（按文件中的顺序）
	 */
	private static HashMap<Integer, ArrayList<AreaEntity>> sChildren;

	/**
	 * @param needAll 是否在最前面加“全国”（id 0）
	 */
	public static ArrayList<AreaEntity> getProviceList(boolean needAll) {
		ArrayList<AreaEntity> list = new ArrayList<AreaEntity>();
		if (needAll) {
			list.add(new AreaEntity(0, "全国"));
		}
		list.addAll(getChildren(0));
		return list;
	}

	public static ArrayList<AreaEntity> getCityList(int provinceId) {
		// An unknown id, or one with no children, returns an empty list and never null.
		return getChildren(provinceId);
	}

	/**
	 * 每次返回新的列表
	 */
	private static synchronized ArrayList<AreaEntity> getChildren(int parentId) {
		if (sChildren == null) {
			// The lazy load runs inside the synchronized method, so two threads cannot both read
			// the file.
			sChildren = load();
		}
		ArrayList<AreaEntity> children = sChildren.get(parentId);
		// Returns a copy, so callers such as getProviceList can add or remove items without
		// changing the cached group.
		return children == null ? new ArrayList<AreaEntity>() : new ArrayList<AreaEntity>(children);
	}

	private static HashMap<Integer, ArrayList<AreaEntity>> load() {
		HashMap<Integer, ArrayList<AreaEntity>> map = new HashMap<Integer, ArrayList<AreaEntity>>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					MyApplication.getInstance().getAssets().open(AREA_FILE), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// Trimming first means a line made only of spaces counts as blank, and leading
					// whitespace before the id is dropped.
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#")) {
						continue;
					}
					// Example: a row 10, 0, name separated by tabs adds entity 10 to the group of
					// parent 0, which makes it a province.
					String[] parts = line.split("\t");
					int parentId = Integer.parseInt(parts[1]);
					if (!map.containsKey(parentId)) {
						map.put(parentId, new ArrayList<AreaEntity>());
					}
					map.get(parentId).add(new AreaEntity(Integer.parseInt(parts[0]), parts[2]));
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			// Any read or parse failure, such as a non-numeric id, throws an unchecked exception
			// and returns no partial table; sChildren stays null, so a later call reads the file
			// again.
			throw new RuntimeException("读取" + AREA_FILE + "失败", e);
		}
		return map;
	}
}
