/*
 * Gson wrapper for a promotions response, holding two Promotions lists taken from
 * "acquiredPromotion" and "rewardsToChoosePromotions". Having only getters, each list is null when
 * its key is absent.
 */
package br.com.dorbezo.jequitivoce.modelo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionsResult {

    @SerializedName("acquiredPromotion")
    private List<Promotions> acquiredPromotion;

    @SerializedName("rewardsToChoosePromotions")
    private List<Promotions> promotions;

    public List<Promotions> getAcquiredPromotion() {
        return acquiredPromotion;
    }

    public List<Promotions> getPromotions() {
        return promotions;
    }
}
