package com.auto.topcars.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.auto.topcars.AppTest;

import org.junit.Test;

import java.util.ArrayList;

public class ArrayListAdapterTest extends AppTest {

	@Test
	public void keepsTheCallersOwnListAndHasNoItemOutsideIt() {
		ArrayListAdapter<String> adapter = new ArrayListAdapter<String>() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}
		};
		assertEquals(0, adapter.getCount());
		ArrayList<String> list = new ArrayList<>();
		adapter.setList(list);
		// the caller fills its own list later (HomeActivity's car list) and the adapter sees it
		list.add("a");
		assertEquals(1, adapter.getCount());
		assertEquals("a", adapter.getItem(0));
		// a footer's or header's position
		assertNull(adapter.getItem(1));
		assertNull(adapter.getItem(-1));
	}
}
