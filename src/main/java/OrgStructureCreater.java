import organisation.OrganisationStructure;

/** 
 * Creation of organisation structure XML dependent objects.
 */
public class OrgStructureCreater {

	public static void main(String[] args) {
		OrganisationStructure.getTheInstance().save();
	}
}
