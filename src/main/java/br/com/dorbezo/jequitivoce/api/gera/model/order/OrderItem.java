/*
 * Holds one line of an order as plain mutable state: product identity and name, an int quantity,
 * three per-unit double prices, a per-unit point count, profitability figures and a set of boolean
 * flags. Every getter and setter reads or writes its field directly, with no validation,
 * conversion or derived value, so the object carries whatever its caller last set. Nothing ties
 * the fields together. Changing quantity leaves the unit values and profitability figures as they
 * were, and no method computes a line total.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every int and
 * double at zero, every boolean false and both strings null until setters run.
 */
public class OrderItem
{
    /**
     * number and productCode are separate ints, and neither is checked for uniqueness or range, so
     * duplicates, zero and negative values are all accepted.
     */
    private int number;

    private int productCode;

    private String productName;

    /**
     * setQuantity stores zero or negative quantities unchanged, so any limit has to be enforced by
     * the caller.
     */
    private int quantity;

    /**
     * The three unit values are independent doubles with no enforced relation, so setting the
     * table value does not recompute the market or net value.
     */
    private double unitTableValue;

    private double unitMarketValue;

    private double unitNetValue;

    /**
     * Whole points per unit, and no field here holds the points for the whole line.
     */
    private int unitPointsQuantity;

    /**
     * associatedItem and associatedItemRequired are separate flags, and nothing stops the required
     * flag being true while associatedItem is false, so readers must check the exact combination
     * they need.
     */
    private boolean associatedItem;

    private boolean associatedItemRequired;

    /**
     * simulatedValueProfitability and simulatedValueProfitabilityUnit are stored separately, so
     * the unit figure is never derived by dividing by quantity, and a caller that changes one must
     * update the other itself.
     */
    private double simulatedValueProfitability;

    private double profitabilityValue;

    private double simulatedValueProfitabilityUnit;

    /**
     * The blocking flags are only stored and no setter consults them, so setQuantity still changes
     * quantity when isBloquedEditQuantity is true.
     */
    private boolean isBloquedRemoveItem;

    private boolean isBloquedEditQuantity;

    private boolean confirmAssociatedItemDeletion;

    private boolean isMaterialKit;

    private String productDescription;

    private boolean hasDiscountValue;

    private boolean hasAppliedProfitabilityValueAddItem;


    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public double getUnitNetValue() {
        return unitNetValue;
    }

    public void setUnitNetValue(double unitNetValue) {
        this.unitNetValue = unitNetValue;
    }

    public int getUnitPointsQuantity() {
        return unitPointsQuantity;
    }

    public void setUnitPointsQuantity(int unitPointsQuantity) {
        this.unitPointsQuantity = unitPointsQuantity;
    }


    public boolean isAssociatedItem() {
        return associatedItem;
    }

    public void setAssociatedItem(boolean associatedItem) {
        this.associatedItem = associatedItem;
    }

    public boolean isAssociatedItemRequired() {
        return associatedItemRequired;
    }

    public void setAssociatedItemRequired(boolean associatedItemRequired) {
        this.associatedItemRequired = associatedItemRequired;
    }

    public double getSimulatedValueProfitability(){
        return simulatedValueProfitability;
    }

    public void setSimulatedValueProfitability(double simulatedValueProfitability){
        this.simulatedValueProfitability = simulatedValueProfitability;
    }

    public double getSimulatedValueProfitabilityUnit(){
        return simulatedValueProfitabilityUnit;
    }

    public void setSimulatedValueProfitabilityUnit(double simulatedValueProfitabilityUnit){
        this.simulatedValueProfitabilityUnit = simulatedValueProfitabilityUnit;
    }

    public double getProfitabilityValue( ){
        return profitabilityValue;
    }

    public void setProfitabilityValue(double profitabilityValue){
        this.profitabilityValue = profitabilityValue;
    }

    public boolean isIsBloquedRemoveItem() {
        return isBloquedRemoveItem;
    }

    public void setIsBloquedRemoveItem(boolean isBloquedRemoveItem) {
        this.isBloquedRemoveItem = isBloquedRemoveItem;
    }

    public boolean isIsBloquedEditQuantity() {
        return isBloquedEditQuantity;
    }

    public void setIsBloquedEditQuantity(boolean isBloquedEditQuantity) {
        this.isBloquedEditQuantity = isBloquedEditQuantity;
    }

    public boolean isConfirmAssociatedItemDeletion() {
        return confirmAssociatedItemDeletion;
    }

    public void setConfirmAssociatedItemDeletion(boolean confirmAssociatedItemDeletion) {
        this.confirmAssociatedItemDeletion = confirmAssociatedItemDeletion;
    }

    public boolean isIsMaterialKit() {
        return isMaterialKit;
    }

    public void setIsMaterialKit(boolean isMaterialKit) {
        this.isMaterialKit = isMaterialKit;
    }

    /**
     * Kept apart from productName, so either one may be null on a fresh instance.
     */
    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public boolean isHasDiscountValue() {
        return hasDiscountValue;
    }

    public void setHasDiscountValue(boolean hasDiscountValue) {
        this.hasDiscountValue = hasDiscountValue;
    }

    public boolean isHasAppliedProfitabilityValueAddItem() {
        return hasAppliedProfitabilityValueAddItem;
    }

    /**
     * Storing this flag has no effect on profitabilityValue or the simulated figures.
     */
    public void setHasAppliedProfitabilityValueAddItem(boolean hasAppliedProfitabilityValueAddItem) {
        this.hasAppliedProfitabilityValueAddItem = hasAppliedProfitabilityValueAddItem;
    }


}
