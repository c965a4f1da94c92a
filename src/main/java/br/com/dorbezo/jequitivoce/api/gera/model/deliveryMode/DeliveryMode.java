/*
 * Delivery mode holding a distribution center code and a flag that marks a withdrawal center.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.deliveryMode;

public class DeliveryMode {
    private int distributionCenterCode;
    private boolean isWithdrawalCenter;

    public int getDistributionCenterCode() {
        return distributionCenterCode;
    }

    public void setDistributionCenterCode(int distributionCenterCode) {
        this.distributionCenterCode = distributionCenterCode;
    }

    /**
     * The doubled "Is" in the name comes from the field isWithdrawalCenter; field and accessors
     * must keep matching names.
     */
    public boolean isIsWithdrawalCenter() {
        return isWithdrawalCenter;
    }

    public void setIsWithdrawalCenter(boolean withdrawalCenter) {
        isWithdrawalCenter = withdrawalCenter;
    }
}
