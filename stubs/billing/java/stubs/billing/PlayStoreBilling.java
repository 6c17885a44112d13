// Stand-in for the Play Store's billing service, the store side that Play Billing 7.1.1 binds to on a device
// (action com.android.vending.billing.InAppBillingService.BIND in package com.android.vending).
// It answers the IInAppBillingService calls that the app's billing reaches, as a store where this user has
// bought nothing and cannot pay: billing is supported, no purchases and no history, each asked product is
// listed, and a purchase answers BILLING_UNAVAILABLE. The host registers it (src/test TestSupport).
// owned() is the one place that could make a user paid; only tests override it.
package stubs.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayStoreBilling extends Binder {
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int GET_BUY_INTENT_EXTRA_PARAMS = 8;
    private static final int GET_PURCHASE_HISTORY = 9;
    private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
    private static final int GET_PURCHASES_EXTRA_PARAMS = 11;
    private static final int CONSUME_PURCHASE_EXTRA_PARAMS = 12;
    private static final int GET_SKU_DETAILS_EXTRA_PARAMS = 901;
    private static final int ACKNOWLEDGE_PURCHASE = 902;

    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        Bundle answer;
        switch (code) {
            case IS_BILLING_SUPPORTED:
            case IS_BILLING_SUPPORTED_EXTRA_PARAMS:
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case GET_PURCHASES_EXTRA_PARAMS:
            case GET_PURCHASE_HISTORY:
                data.readInt();
                data.readString();
                answer = purchases(owned(data.readString()));
                break;
            case GET_SKU_DETAILS_EXTRA_PARAMS:
                data.readInt();
                data.readString();
                answer = productDetails(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle());
                break;
            case GET_BUY_INTENT_EXTRA_PARAMS:
                answer = result(BILLING_UNAVAILABLE, "No payment method on this store stand-in.");
                break;
            case CONSUME_PURCHASE_EXTRA_PARAMS:
            case ACKNOWLEDGE_PURCHASE:
                answer = result(ITEM_NOT_OWNED, "Nothing was bought on this store stand-in.");
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    /** The purchases (Play's purchase JSON) this user holds of a product type: none, nothing was paid. */
    protected List<String> owned(String type) {
        return new ArrayList<>();
    }

    private static Bundle purchases(List<String> owned) {
        ArrayList<String> products = new ArrayList<>();
        try {
            for (String purchase : owned) products.add(new JSONObject(purchase).getString("productId"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle answer = result(OK, "");
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", products);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(owned));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(owned.size(), "")));
        return answer;
    }

    private static Bundle result(int responseCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }

    /** One listing per asked product id, of the asked type, with a single offer. */
    private static Bundle productDetails(String type, Bundle asked) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> ids = asked.getStringArrayList("ITEM_ID_LIST");
        try {
            for (String id : ids == null ? new ArrayList<String>() : ids) {
                JSONObject offer = new JSONObject().put("offerIdToken", "offer-" + id);
                JSONObject product = new JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id);
                if ("subs".equals(type)) {
                    product.put("subscriptionOfferDetails", new JSONArray().put(offer.put("basePlanId", id).put("pricingPhases", new JSONArray())));
                } else {
                    product.put("oneTimePurchaseOfferDetails", offer);
                }
                details.add(product.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle answer = result(OK, "");
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }
}
