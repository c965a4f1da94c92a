/*
 * Holds one of a seller's business models as returned by the service's getBusinessModel endpoint,
 * with its scores, limits, accounts and a nested ConfigurationSystem of switches. It is a plain
 * holder: each getter returns its field and each setter overwrites it, with no checks or derived
 * values, so any rule on the scores is kept by the code that reads them.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.businessModel;

import java.util.List;

/**
 * When a response omits a key, the matching primitive keeps its Java default of 0, 0.0 or false,
 * which reads the same as a value sent as zero or false.
 */
public class BusinessModel {
    private int code;
    private String name;
    private boolean isSaveOrder;
    private Function function;
    private String orderingDescription;
    private int profitabilityDefault;
    private ConfigurationSystem configurationSystem;
    /**
     * Nothing here keeps minimumScore at or below maximumScore; both are stored as received.
     */
    private double minimumScore;
    private double maximumScore;
    private double minimumMileageScore;
    private double minimumSaleScore;
    private double absoluteToleranceValue;
    private double absoluteExtraCreditValue;
    private boolean isMaterialKitShow;
    private boolean businessModelDefault;
    /**
     * Starts as null rather than an empty list, so getAccount returns null until a list is set or
     * deserialized, and callers must check before iterating.
     */
    private List<Account> account = null;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsSaveOrder() {
        return isSaveOrder;
    }

    public void setIsSaveOrder(boolean isSaveOrder) {
        this.isSaveOrder = isSaveOrder;
    }

    public Function getFunction() {
        return function;
    }

    public void setFunction(Function function) {
        this.function = function;
    }

    public String getOrderingDescription() {
        return orderingDescription;
    }

    public void setOrderingDescription(String orderingDescription) {
        this.orderingDescription = orderingDescription;
    }

    /**
     * Read by the bean getter name isBusinessModelDefault, while the two other flags use the
     * doubled prefix isIs.
     */
    public boolean isBusinessModelDefault() {
        return businessModelDefault;
    }

    public void setBusinessModelDefault(boolean businessModelDefault) {
        this.businessModelDefault = businessModelDefault;
    }

    public int getProfitabilityDefault() {
        return profitabilityDefault;
    }

    public void setProfitabilityDefault(int profitabilityDefault) {
        this.profitabilityDefault = profitabilityDefault;

    }

    public ConfigurationSystem getConfigurationSystem() {
        return configurationSystem;
    }

    public void setConfigurationSystem(ConfigurationSystem configurationSystem) {
        this.configurationSystem = configurationSystem;
    }

    public double getMinimumScore() {
        return minimumScore;
    }

    public void setMinimumScore(double minimumScore) {
        this.minimumScore = minimumScore;
    }

    public double getMaximumScore() {
        return maximumScore;
    }

    public void setMaximumScore(double maximumScore) {
        this.maximumScore = maximumScore;
    }

    public double getMinimumMileageScore() {
        return minimumMileageScore;
    }

    public void setMinimumMileageScore(double minimumMileageScore) {
        this.minimumMileageScore = minimumMileageScore;
    }

    public double getMinimumSaleScore() {
        return minimumSaleScore;
    }

    public void setMinimumSaleScore(double minimumSaleScore) {
        this.minimumSaleScore = minimumSaleScore;
    }

    public double getAbsoluteToleranceValue() {
        return absoluteToleranceValue;
    }

    public void setAbsoluteToleranceValue(double absoluteToleranceValue) {
        this.absoluteToleranceValue = absoluteToleranceValue;
    }

    public double getAbsoluteExtraCreditValue() {
        return absoluteExtraCreditValue;
    }

    public void setAbsoluteExtraCreditValue(double absoluteExtraCreditValue) {
        this.absoluteExtraCreditValue = absoluteExtraCreditValue;
    }

    public boolean isIsMaterialKitShow() {
        return isMaterialKitShow;
    }

    public void setIsMaterialKitShow(boolean isMaterialKitShow) {
        this.isMaterialKitShow = isMaterialKitShow;
    }

    public List<Account> getAccount() {
        return account;
    }

    /**
     * Keeps the caller's list itself, without a copy, so later changes to that list show through
     * getAccount.
     */
    public void setAccount(List<Account> account) {
        this.account = account;
    }
}
