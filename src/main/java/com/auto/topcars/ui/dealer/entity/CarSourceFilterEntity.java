/*
 * Holds one car-source filter option as a numeric id and a display name.
 */
package com.auto.topcars.ui.dealer.entity;

public class CarSourceFilterEntity {
	
	public int id;
	public String name = "";

}
