/*
 * Records one product taken out of an order, with its type, product identity and description, cut
 * quantity, reason, unit values and a kit flag. Order keeps these objects in its cutItems list,
 * separate from its items list.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

public class CutItem {
        private CutItemType type;
        private int productCode;
        private String productName;
        private int quantity;
        /**
         * The reason is a CutReason object held by reference and is null until setCutReason is
         * called.
         */
        private CutReason cutReason;
        /**
         * Values are per unit and no line total is stored, so the amount for a cut is quantity
         * times the unit value; for example, 3 units at unitTableValue 10.0 give 30.0.
         */
        private double unitTableValue;
        private double unitMarketValue;
        /**
         * Accessed through isIsMaterialKit and setIsMaterialKit, following the same pattern as the
         * other is-prefixed fields in the order classes.
         */
        private boolean isMaterialKit;
        private String productDescription;

        public CutItemType getType() {
            return type;
        }

        public void setType(CutItemType type) {
            this.type = type;
        }

        public int getProductCode() {
            return productCode;
        }

        public void setProductCode(int productCode) {
            this.productCode = productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public CutReason getCutReason() {
            return cutReason;
        }

        public void setCutReason(CutReason cutReason) {
            this.cutReason = cutReason;
        }

        public double getUnitTableValue() {
            return unitTableValue;
        }

        public void setUnitTableValue(double unitTableValue) {
            this.unitTableValue = unitTableValue;
        }

        public double getUnitMarketValue() {
            return unitMarketValue;
        }

        public void setUnitMarketValue(double unitMarketValue) {
            this.unitMarketValue = unitMarketValue;
        }

        public boolean isIsMaterialKit() {
            return isMaterialKit;
        }

        public void setIsMaterialKit(boolean materialKit) {
            isMaterialKit = materialKit;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

}
