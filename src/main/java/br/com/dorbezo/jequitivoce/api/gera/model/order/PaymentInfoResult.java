package br.com.dorbezo.jequitivoce.api.gera.model.order;

public class PaymentInfoResult {
    private int installmentsQuantity;
    private double installmentValue;

    public int getInstallmentsQuantity() {
        return installmentsQuantity;
    }

    public void setInstallmentsQuantity(int installmentsQuantity) {
        this.installmentsQuantity = installmentsQuantity;
    }

    public double getInstallmentValue() {
        return installmentValue;
    }

    public void setInstallmentValue(double installmentValue) {
        this.installmentValue = installmentValue;
    }
}
