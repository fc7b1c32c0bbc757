/*
 * Builds a fixed catalogue of shop entries, each holding a display name and a description resolved
 * from string resources through Engine.getResString, a Kind, a price, a layer number and a dollar
 * amount. Each entry also copies its bought flag from the static bought array at its own index.
 * The static array must therefore be allocated, with a slot for every index used up to 27, before
 * any ShopItems is constructed. Otherwise construction fails with a null or out-of-bounds error.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Engine;

///////////////////////////////////////////////////////////////////////////
//
// ShopItems
//
public class ShopItems
{

	/**
	 * Shared by all instances and read only by index in the ShopItem constructor; its length must
	 * exceed the largest entry number.
	 */
	public static boolean[]	bought;
	/**
	 * Read once per instance, when shopItems is allocated; changing it later does not resize
	 * existing catalogues.
	 */
	public static int		nbShopItems		= 30;
	
	/**
	 * Groups entries by purpose; in the table below, money entries have price 0 and a non-zero
	 * dollars value, and every other kind has dollars 0.
	 */
	public enum Kind
	{
		powerUps, money, custo, unique, nothing
	};
	
	
	/**
	 * Inner (non-static) class, so it needs an enclosing ShopItems instance, and it also keeps
	 * that instance explicitly in global.
	 */
	public class ShopItem
	{
		public ShopItem(ShopItems global, int number, String name, String description, Kind type, int price, int layer, float dollars) {
			this.name = name;
			this.description = description;
			this.type = type;
			this.global = global;
			this.number = number;
			this.layer = layer;
			this.price = price;
			this.dollars = dollars;
			// A primitive copy taken at construction, so later writes to ShopItems.bought[number]
			// do not change this field, and the reverse holds too.
			this.bought = ShopItems.bought[number];
		}
		
		/**
		 * Resolves both resource ids to strings and delegates, so the entry stores only the
		 * resulting text.
		 */
		public ShopItem(ShopItems global, int number, int name, int description, Kind type, int price, int layer, float dollars) {
			this(global, number,Engine.getResString(name),Engine.getResString(description),type,price,layer, dollars);
		
		}
		
		public String	name;
		public String	description;
		public Kind		type;
		ShopItems		global;
		public boolean	bought;
		public int		price;
		public int		number;
		public int		layer;
		public float	dollars;
	};
	
	
	/**
	 * Only slots 0 to 27 are filled below, so slots from 28 up to nbShopItems - 1 stay null and
	 * code that walks the array must skip nulls.
	 */
	public ShopItem[]	shopItems	= new ShopItem[nbShopItems];
	
	public ShopItems() {
		
		// The number argument always equals the array index and selects the bought slot; the
		// resource suffix does not follow it (index 1 uses shopItem_6). Custo prices rise from 0
		// to 12000 in array order.
		shopItems[0] = new ShopItem(this,0,R.string.shopItem_0,R.string.shopItem_desc_0,Kind.custo,0,204,0.f);
		shopItems[1] = new ShopItem(this,1,R.string.shopItem_6,R.string.shopItem_desc_6,Kind.custo,1000,216,0.f);
		shopItems[2] = new ShopItem(this,2,R.string.shopItem_3,R.string.shopItem_desc_3,Kind.custo,2000,210,0.f);
		shopItems[3] = new ShopItem(this,3,R.string.shopItem_4,R.string.shopItem_desc_4,Kind.custo,2000,212,0.f);
		shopItems[4] = new ShopItem(this,4,R.string.shopItem_5,R.string.shopItem_desc_5,Kind.custo,4000,214,0.f);
		shopItems[5] = new ShopItem(this,5,R.string.shopItem_1,R.string.shopItem_desc_1,Kind.custo,8000,206,0.f);
		shopItems[6] = new ShopItem(this,6,R.string.shopItem_2,R.string.shopItem_desc_2,Kind.custo,10000,208,0.f);
		shopItems[7] = new ShopItem(this,7,R.string.shopItem_7,R.string.shopItem_desc_7,Kind.custo,12000,218,0.f);
		
		// Money entries share layer 185 and differ only in text and dollars (2, 3, 5 here; 6, 7,
		// 10 at indices 21 to 23).
		shopItems[8] = new ShopItem(this,8,R.string.shopItem_8,R.string.shopItem_desc_8,Kind.money,  0,185,2.f);
		shopItems[9] = new ShopItem(this,9,R.string.shopItem_9,R.string.shopItem_desc_9,Kind.money,  0,185,3.f);
		shopItems[10] = new ShopItem(this,10,R.string.shopItem_10,R.string.shopItem_desc_10,Kind.money,  0,185,5.f);
		
		// Power-up prices range from 1000 to 10000, counting indices 18 and 19; indices 13 and 14
		// share layer 191 with unique entry 15.
		shopItems[11] = new ShopItem(this,11,R.string.shopItem_11,R.string.shopItem_desc_11,Kind.powerUps,1000,197,0.f);
		shopItems[12] = new ShopItem(this,12,R.string.shopItem_12,R.string.shopItem_desc_12,Kind.powerUps,1000,199,0.f);
		shopItems[13] = new ShopItem(this,13,R.string.shopItem_13,R.string.shopItem_desc_13,Kind.powerUps,2500,191,0.f);
		shopItems[14] = new ShopItem(this,14,R.string.shopItem_14,R.string.shopItem_desc_14,Kind.powerUps,3500,191,0.f);

		// Unique entries are the cheapest group, priced 300 to 800.
		shopItems[15] = new ShopItem(this,15,R.string.shopItem_15,R.string.shopItem_desc_15,Kind.unique,300,191,0.f);
		shopItems[16] = new ShopItem(this,16,R.string.shopItem_17,R.string.shopItem_desc_17,Kind.unique,500,252,0.f);
		shopItems[17] = new ShopItem(this,17,R.string.shopItem_19,R.string.shopItem_desc_19,Kind.unique,300,202,0.f);
		
		shopItems[18] = new ShopItem(this,18,R.string.shopItem_16,R.string.shopItem_desc_16,Kind.powerUps,5000,195,0.f);
		
		shopItems[19] = new ShopItem(this,19,R.string.shopItem_18,R.string.shopItem_desc_18,Kind.powerUps,10000,196,0.f);
		shopItems[20] = new ShopItem(this,20,R.string.shopItem_24,R.string.shopItem_desc_24,Kind.unique,600,203,0.f);
		
		shopItems[21] = new ShopItem(this,21,R.string.shopItem_21,R.string.shopItem_desc_21,Kind.money,  0,185,6.f);
		shopItems[22] = new ShopItem(this,22,R.string.shopItem_22,R.string.shopItem_desc_22,Kind.money,  0,185,7.f);
		shopItems[23] = new ShopItem(this,23,R.string.shopItem_23,R.string.shopItem_desc_23,Kind.money,  0,185,10.f);

		shopItems[24] = new ShopItem(this,24,R.string.shopItem_25,R.string.shopItem_desc_25,Kind.unique,800,201,0.f);
		shopItems[25] = new ShopItem(this,25,R.string.shopItem_20,R.string.shopItem_desc_20,Kind.unique,600,200,0.f);
		shopItems[26] = new ShopItem(this,26,R.string.shopItem_26,R.string.shopItem_desc_26,Kind.unique,800,198,0.f);
		shopItems[27] = new ShopItem(this,27,R.string.shopItem_27,R.string.shopItem_desc_27,Kind.unique,500,192,0.f);
	}
	
}
