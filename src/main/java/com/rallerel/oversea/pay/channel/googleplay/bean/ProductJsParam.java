/*
 * Gathers one product's fields as public members; the offer fields keep the billing library's
 * ProductDetails nested types as they are, and apiVersion pairs with the two version constants.
 */
package com.rallerel.oversea.pay.channel.googleplay.bean;

import com.android.billingclient.api.ProductDetails;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ProductJsParam implements JsonInterface {

    public static final int VERSION_GOOGLE_SKUDETAILS = 0;
    public static final int VERSION_GOOGLE_PRODUCTDETAILS = 1;

    public String type;
    /**
     * Nothing limits this to the two constants, and an unset value is 0, which equals
     * VERSION_GOOGLE_SKUDETAILS.
     */
    public int apiVersion;

    public String productId;
    public String description;
    public String title;
    public String name;
    public String price;
    public String introductoryPrice;
    public List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails;
    public ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
}
