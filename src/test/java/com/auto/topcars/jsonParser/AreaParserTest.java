/*
 * Checks AreaParser's province and city lists against src/main/assets/area.txt, read straight from
 * the source tree. A line counts only if it does not start with # and has three tab-separated
 * fields: id, parent id and name. Parent 0 marks a province and parent 3 a city of that area.
 */
package com.auto.topcars.jsonParser;

import static org.junit.Assert.assertEquals;

import com.auto.topcars.AppTest;
import com.auto.topcars.ui.setting.entity.AreaEntity;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AreaParserTest extends AppTest {

	@Test
	public void provincesAndCitiesAreTheBundledFilesLinesInOrder() throws IOException {
		List<String> provinces = new ArrayList<>();
		// The "0 全国" entry is expected only from getProviceList(true); the subList drops it for
		// false.
		provinces.add("0 全国");
		List<String> tianjin = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("src/main/assets/area.txt"))) {
			String[] f = line.split("\t");
			if (!line.startsWith("#") && f.length == 3) {
				(f[1].equals("0") ? provinces : f[1].equals("3") ? tianjin : new ArrayList<String>()).add(f[0] + " " + f[2]);
			}
		}
		assertEquals(provinces, names(AreaParser.getProviceList(true)));
		assertEquals(provinces.subList(1, provinces.size()), names(AreaParser.getProviceList(false)));
		assertEquals(tianjin, names(AreaParser.getCityList(3)));
	}

	private static List<String> names(List<AreaEntity> areas) {
		List<String> names = new ArrayList<>();
		for (AreaEntity a : areas) {
			// Comparing "id name" strings shows both order and content differences in one
			// assertion failure.
			names.add(a.getAreaId() + " " + a.getName());
		}
		return names;
	}
}
