/*
 * Fixes BaseData's type parameter to Object and adds nothing else.
 */
package latter;

public class ObjectBase extends adopt.BaseData<Object> {

	public ObjectBase(){
		super();
	}
	
}
