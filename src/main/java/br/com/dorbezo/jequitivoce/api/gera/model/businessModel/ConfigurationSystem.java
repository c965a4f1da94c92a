/*
 * Carries a business model's configuration as independent switches, all booleans except two cycle
 * counts, and is reached through BusinessModel.getConfigurationSystem. The class makes no
 * decisions itself: every setter stores its argument unchanged and every getter returns the field,
 * so what a flag turns on is decided wholly by the code that reads it. Fields start false or 0,
 * which is also what they hold when a response omits the matching key.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.businessModel;

/**
 * If responses are mapped by field name, as Gson does, each field name must match its key exactly
 * as spelled, displayAlertMenssageExpiredData included; renaming a field would then leave it at
 * its default without any error.
 */
public class ConfigurationSystem {
    private boolean allowsGiftPackaging;
    private boolean allowsMultiplePackagingItems;
    private boolean creditLimitConsideringTolerance;
    private boolean displayAlertMenssageExpiredData;
    private boolean displayExportImportItems;
    private boolean displayModalProductReplacement;
    private boolean useAlternativeOrderingDescription;
    private boolean useCompositeMarketing;
    /**
     * This flag and quantityPastCyclesCompositeMarketing are separate fields that nothing here
     * ties together, so the count can be nonzero while the flag is false and readers decide which
     * one governs.
     */
    private boolean useCompositeMarketingPastCycles;
    /**
     * Any int is accepted, including 0 and negative values.
     */
    private int quantityPastCyclesCompositeMarketing;
    /**
     * Paired with quantityFutureCyclesCompositeMarketing in the same loose way as the past-cycle
     * fields: each is stored independently.
     */
    private boolean useCompositeMarketingFutureCycles;
    private int quantityFutureCyclesCompositeMarketing;
    private boolean savesReserveOrder;
    private boolean allowsCheckingAccountAdjustment;
    private boolean displayAlertPartialPromotions;
    /**
     * allowAddAddressesApplication and allowShowEditableAddresses are separate switches; one being
     * true implies nothing about the other.
     */
    private boolean allowAddAddressesApplication;
    private boolean allowShowEditableAddresses;
    private boolean requiredSelectAccount;

    public boolean isAllowsGiftPackaging() {
        return allowsGiftPackaging;
    }

    public void setAllowsGiftPackaging(boolean allowsGiftPackaging) {
        this.allowsGiftPackaging = allowsGiftPackaging;
    }

    public boolean isAllowsMultiplePackagingItems() {
        return allowsMultiplePackagingItems;
    }

    public void setAllowsMultiplePackagingItems(boolean allowsMultiplePackagingItems) {
        this.allowsMultiplePackagingItems = allowsMultiplePackagingItems;
    }

    public boolean isCreditLimitConsideringTolerance() {
        return creditLimitConsideringTolerance;
    }

    public void setCreditLimitConsideringTolerance(boolean creditLimitConsideringTolerance) {
        this.creditLimitConsideringTolerance = creditLimitConsideringTolerance;
    }

    public boolean isDisplayAlertMenssageExpiredData() {
        return displayAlertMenssageExpiredData;
    }

    public void setDisplayAlertMenssageExpiredData(boolean displayAlertMenssageExpiredData) {
        this.displayAlertMenssageExpiredData = displayAlertMenssageExpiredData;
    }

    public boolean isDisplayExportImportItems() {
        return displayExportImportItems;
    }

    public void setDisplayExportImportItems(boolean displayExportImportItems) {
        this.displayExportImportItems = displayExportImportItems;
    }

    public boolean isDisplayModalProductReplacement() {
        return displayModalProductReplacement;
    }

    public void setDisplayModalProductReplacement(boolean displayModalProductReplacement) {
        this.displayModalProductReplacement = displayModalProductReplacement;
    }

    public boolean isUseAlternativeOrderingDescription() {
        return useAlternativeOrderingDescription;
    }

    public void setUseAlternativeOrderingDescription(boolean useAlternativeOrderingDescription) {
        this.useAlternativeOrderingDescription = useAlternativeOrderingDescription;
    }

    public boolean isUseCompositeMarketing() {
        return useCompositeMarketing;
    }

    public void setUseCompositeMarketing(boolean useCompositeMarketing) {
        this.useCompositeMarketing = useCompositeMarketing;
    }

    public boolean isUseCompositeMarketingPastCycles() {
        return useCompositeMarketingPastCycles;
    }

    public void setUseCompositeMarketingPastCycles(boolean useCompositeMarketingPastCycles) {
        this.useCompositeMarketingPastCycles = useCompositeMarketingPastCycles;
    }

    public int getQuantityPastCyclesCompositeMarketing() {
        return quantityPastCyclesCompositeMarketing;
    }

    /**
     * Stores the value with no range check, so 3 stays 3 and -1 stays -1, and the past-cycles flag
     * is not touched.
     */
    public void setQuantityPastCyclesCompositeMarketing(int quantityPastCyclesCompositeMarketing) {
        this.quantityPastCyclesCompositeMarketing = quantityPastCyclesCompositeMarketing;
    }

    public boolean isUseCompositeMarketingFutureCycles() {
        return useCompositeMarketingFutureCycles;
    }

    public void setUseCompositeMarketingFutureCycles(boolean useCompositeMarketingFutureCycles) {
        this.useCompositeMarketingFutureCycles = useCompositeMarketingFutureCycles;
    }

    public int getQuantityFutureCyclesCompositeMarketing() {
        return quantityFutureCyclesCompositeMarketing;
    }

    /**
     * Same as the past-cycle setter: no bounds and no link to useCompositeMarketingFutureCycles.
     */
    public void setQuantityFutureCyclesCompositeMarketing(int quantityFutureCyclesCompositeMarketing) {
        this.quantityFutureCyclesCompositeMarketing = quantityFutureCyclesCompositeMarketing;
    }

    public boolean isSavesReserveOrder() {
        return savesReserveOrder;
    }

    public void setSavesReserveOrder(boolean savesReserveOrder) {
        this.savesReserveOrder = savesReserveOrder;
    }

    public boolean isAllowsCheckingAccountAdjustment() {
        return allowsCheckingAccountAdjustment;
    }

    public void setAllowsCheckingAccountAdjustment(boolean allowsCheckingAccountAdjustment) {
        this.allowsCheckingAccountAdjustment = allowsCheckingAccountAdjustment;
    }

    public boolean isDisplayAlertPartialPromotions() {
        return displayAlertPartialPromotions;
    }

    public void setDisplayAlertPartialPromotions(boolean displayAlertPartialPromotions) {
        this.displayAlertPartialPromotions = displayAlertPartialPromotions;
    }

    public boolean isAllowAddAddressesApplication() {
        return allowAddAddressesApplication;
    }

    public void setAllowAddAddressesApplication(boolean allowAddAddressesApplication) {
        this.allowAddAddressesApplication = allowAddAddressesApplication;
    }

    public boolean isAllowShowEditableAddresses() {
        return allowShowEditableAddresses;
    }

    public void setAllowShowEditableAddresses(boolean allowShowEditableAddresses) {
        this.allowShowEditableAddresses = allowShowEditableAddresses;
    }

    public boolean isRequiredSelectAccount() {
        return requiredSelectAccount;
    }

    /**
     * Like every setter here, it only overwrites the field; no other flag changes with it.
     */
    public void setRequiredSelectAccount(boolean requiredSelectAccount) {
        this.requiredSelectAccount = requiredSelectAccount;
    }
}
