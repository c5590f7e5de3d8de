/*
 * Keeps an ordered list of persistent objects, each paired with an action code, and on rollback
 * carries out the database operation each code names through the persistent object manager. Call
 * begin() to start a fresh list, then trackObject() appends entries. commit() sets the list to
 * null, so begin() must run again before further tracking or rollback. rollback() stops and
 * returns false, touching nothing, if there is no database connection.
 */
package normebex.utility;

import com.elratro.normebex.business.sqlserver.Course;
import com.elratro.normebex.manager.InstanceManager;
import com.elratro.normebex.manager.PersistentObjectManager;
import com.ibm.ivj.eab.dab.PersistentObject;

import java.util.Vector;

public class TransactionManager
{
	class TransactionObject
	{
		int action;
		PersistentObject object;
		TransactionObject(PersistentObject object, int action)
		{
			this.action = action;
			this.object = object;
		}
	}

	Vector transObjects = new Vector(15,5);

	public static final int ADD_INDEPENDENT = 1;
	public static final int ADD_DEPENDENT = 2;
	public static final int DELETE = 3;
	public static final int UPDATE = 4;

	public void begin()
	{
		transObjects = new Vector(15,5);
	}

	public void commit()
	{
		transObjects = null;
	}

	public boolean rollback()
	{
		PersistentObjectManager pom = InstanceManager.getInstance().getPersistentObjectManager();
		boolean success = true;
		if(!pom.isConnectedToDatabase())
		{
			InstanceManager.getInstance().getLogManager().logCritical("Problem in TransactionManager:rollback(): No connection to database");
			return false;
		}
		int size = transObjects.size();
		// Walks from the newest entry back to the oldest. A failed call sets success to false but
		// the loop carries on, so every entry is still attempted.
		for(int i = size - 1; i >= 0; i--)
		{
			TransactionObject obj = (TransactionObject)transObjects.elementAt(i);
			switch(obj.action)
			{
				case ADD_INDEPENDENT:
					if(!pom.insertObject(obj.object))
					{
						success = false;
					}
				break;
				case ADD_DEPENDENT:
					if(!pom.insertDependantObject(obj.object))
					{
						success = false;
					}
				break;
				case DELETE:
					if(!pom.deleteObject(obj.object))
					{
						success = false;
					}
					// After a delete, a Course also has its id reset to 0.
					if(obj.object instanceof Course)
					{
						((Course) obj.object).setCourseid(0);
					}
				break;
				case UPDATE:
					if(!pom.updateObject(obj.object))
					{
						success = false;
					}
				break;
				// Unknown action codes are logged but leave success unchanged.
				default:
					InstanceManager.getInstance().getLogManager().logCritical("Problem in TransactionManager:rollback(): ");
				break;
			}
		}
		return success;
	}

	public void trackObject(PersistentObject object, int action)
	{
		TransactionObject obj = new TransactionObject(object, action);
		transObjects.addElement(obj);
	}
} // End TransactionManager
