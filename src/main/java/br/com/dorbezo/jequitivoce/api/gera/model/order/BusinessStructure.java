/*
 * Describes where an order sits in the business structure, as code/name pairs for the structure
 * itself, its master structure and a responsible party, each stored and returned as given.
 */
package br.com.dorbezo.jequitivoce.api.gera.model.order;

/**
 * The master structure is kept only as a code and a name, not as a linked BusinessStructure
 * object, so its own master cannot be reached from an instance.
 */
public class BusinessStructure {
    /**
     * Codes default to 0 and names to null until set, and the setters accept any value without
     * checking that a name matches its code.
     */
    private int businessStructureCode;
    private String businessStructureName;
    private int masterBusinessStructureCode;
    private String masterBusinessStructureName;
    private int responsibleCode;
    private String responsibleName;

    public int getBusinessStructureCode() {
        return businessStructureCode;
    }

    public void setBusinessStructureCode(int businessStructureCode) {
        this.businessStructureCode = businessStructureCode;
    }

    public String getBusinessStructureName() {
        return businessStructureName;
    }

    public void setBusinessStructureName(String businessStructureName) {
        this.businessStructureName = businessStructureName;
    }

    public int getMasterBusinessStructureCode() {
        return masterBusinessStructureCode;
    }

    public void setMasterBusinessStructureCode(int masterBusinessStructureCode) {
        this.masterBusinessStructureCode = masterBusinessStructureCode;
    }

    public String getMasterBusinessStructureName() {
        return masterBusinessStructureName;
    }

    public void setMasterBusinessStructureName(String masterBusinessStructureName) {
        this.masterBusinessStructureName = masterBusinessStructureName;
    }

    public int getResponsibleCode() {
        return responsibleCode;
    }

    public void setResponsibleCode(int responsibleCode) {
        this.responsibleCode = responsibleCode;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        this.responsibleName = responsibleName;
    }

}
