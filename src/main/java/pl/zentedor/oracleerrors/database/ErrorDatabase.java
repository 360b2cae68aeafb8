/*
 * Runs lookups over a prebuilt error table shipped as an asset. On first use the constructor
 * copies the asset into the app's databases directory. openDatabase then opens that file directly
 * into the public database field, and the two find methods query it with WHERE clauses built as
 * SQL text by the build methods. The helper's create and upgrade callbacks are empty, so tables
 * and rows come only from the copied file.
 */
package pl.zentedor.oracleerrors.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import pl.zentedor.oracleerrors.R;
import pl.zentedor.oracleerrors.model.ErrorItem;

public class ErrorDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "OracleDB";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_TABLE = "OracleErrors";	
	
	/**
	 * Absolute directory of the copied file, built from the package name; DATABASE_NAME is
	 * appended to get the file itself.
	 */
	private String databasePath;
	
	/**
	 * Null until openDatabase runs; both find methods return null while it is null.
	 */
	public SQLiteDatabase database;
	private final Context context;
	
	/**
	 * The order of these names fixes the cursor indexes 0 to 3 that the find methods read, and the
	 * spinner-position mapping in buildFieldClause.
	 */
	private static final String[] columns = { "ERRORCODE", "ERRORMSG", "CAUSE", "ACTION" };
	
	public ErrorDatabase(Context context) {		
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		databasePath = "//data/data/"+context.getPackageName()+"/databases/";
		// Copies only when the file is absent, so an existing copy is reused on later launches.
		if(!databaseExists()) {
			try {
				copyDatabaseFromAssets();
			} catch (Exception ex) {				
			}
		}		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
	}	
	
	private boolean databaseExists() {
		try {
			File filePath = new File(databasePath+DATABASE_NAME);			
			return filePath.exists();			
		} catch (SQLiteException ex) {			
		}
		return false;		
	}
	
	private void copyDatabaseFromAssets() throws IOException {				
		InputStream input = context.getAssets().open(DATABASE_NAME+".db");		
		String outputName = databasePath+DATABASE_NAME;		
		File databaseDirectory = new File(databasePath);
	    if(!databaseDirectory.exists()) {
	    	databaseDirectory.mkdir();
	    }	    
	    // The copy is written beside the database and renamed once whole, so a copy that stops
	    // midway is never taken for the database.
	    File partFile = new File(outputName+".part");
	    OutputStream output = new FileOutputStream(partFile);	
	    try {
		    byte[] buffer = new byte[1024];
		    int length;
		    while ((length = input.read(buffer)) > 0) {
		    	output.write(buffer, 0, length);
		    }
		    output.flush();
	    } finally {
		    output.close();
		    input.close();
	    }
	    partFile.renameTo(new File(outputName));
	}
	
	/*
	 * Query methods
	 */    
	
	public List<ErrorItem> findByCode(String errorCode) {
		
		// Returns null while the database is not open, an empty list when no row matches, and
		// otherwise one item per distinct row.
		List<ErrorItem> errorItems = null;
		
		if (database != null) {
		
			errorItems = new LinkedList<>();
			
			// The clause is literal SQL, so selectionArgs stay null; distinct=true drops repeated
			// rows.
			Cursor cursor = database.query(true, ErrorDatabase.DATABASE_TABLE, columns, buildCodeClause(errorCode), null, null, null, null, null);
			
			if (cursor.moveToFirst()) {
			    do {	    
				    ErrorItem errorItem = new ErrorItem();
				    errorItem.setCode(cursor.getString(0));
				    errorItem.setMessage(cursor.getString(1));
				    errorItem.setCause(cursor.getString(2));
				    errorItem.setAction(cursor.getString(3));
				    errorItems.add(errorItem);
			    }   
			    while(cursor.moveToNext());    
			}				
			cursor.close();
		}		
		 
	    return errorItems;		
	}
	
	public List<ErrorItem> findByField(String criteria, String field) {
		
		List<ErrorItem> errorItems = null;
		
		// Returns null when the database is not open or no field list is found; otherwise it works
		// like findByCode, using the clause from buildFieldClause.
		if((database!=null) && (buildFieldClause(field, criteria)!=null)) {
		
			errorItems = new LinkedList<>();
			
			Cursor cursor = database.query(true, ErrorDatabase.DATABASE_TABLE, columns, buildFieldClause(field, criteria), null, null, null, null, null);
			
			if (cursor.moveToFirst()) {
			    do {	    
				    ErrorItem errorItem = new ErrorItem();
				    errorItem.setCode(cursor.getString(0));
				    errorItem.setMessage(cursor.getString(1));
				    errorItem.setCause(cursor.getString(2));
				    errorItem.setAction(cursor.getString(3));
				    errorItems.add(errorItem);
			    }   
			    while(cursor.moveToNext());    
			}				
			cursor.close();		
		}
		
	    return errorItems;		
	}	
	
	// Open the database
	public void openDatabase() {
		// Opens the copied file by absolute path rather than through the helper, so this call
		// never reaches the helper's onCreate or onUpgrade.
		database = SQLiteDatabase.openDatabase(databasePath+DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);		
	}
	
	// Build the where/like clause when searching by error code
	public String buildCodeClause(String criteria) {		
		// For ORA-00942 this gives ERRORCODE LIKE 'ORA-00942'. With no wildcard added, LIKE
		// matches the whole value, and in SQLite it ignores ASCII case.
		StringBuilder builder = new StringBuilder();	 
		 
		builder.append(columns[0])
		.append(buildExactClause(criteria));
		 
		return builder.toString();
	}	
	
	// Build the where/like clause when searching by field
	public String buildFieldClause(String field, String criteria) {
		 StringBuilder builder = new StringBuilder();
		 
		 // The labels are the spinner's entries. Positions 0 to 3 map to the four columns in
		 // order, so the array needs at least four entries, and any other label searches all four
		 // columns joined with OR.
		 String[] fields = context.getResources().getStringArray(R.array.second_spinner_fields);
		 
		 if(fields!=null) {			 
			 if(field.equals(fields[0])) {
			     builder.append(columns[0])
			     .append(buildContainsClause(criteria));			    			     
			 }
			 else if(field.equals(fields[1])) {
				 builder.append(columns[1])
			     .append(buildContainsClause(criteria));			     
		     }
			 else if(field.equals(fields[2])) {
				 builder.append(columns[2])
			     .append(buildContainsClause(criteria));			     
		     }
			 else if(field.equals(fields[3])) {
				 builder.append(columns[3])
			     .append(buildContainsClause(criteria));			     
		     }
			 else {
				 // For the criteria disk this gives ERRORCODE LIKE '%disk%' OR ERRORMSG LIKE
				 // '%disk%' OR CAUSE LIKE '%disk%' OR ACTION LIKE '%disk%'.
				 builder.append(columns[0])
			     .append(buildContainsClause(criteria))
			     .append(" OR ")
			     .append(columns[1])
			     .append(buildContainsClause(criteria))
			     .append(" OR ")
			     .append(columns[2])
			     .append(buildContainsClause(criteria))
			     .append(" OR ")
			     .append(columns[3])
			     .append(buildContainsClause(criteria));			     
		     }			 
			 return builder.toString();
		 }		 
		 return null;		 
	}

	// Build the 'like' clause
	public String buildContainsClause(String criteria) {
		// Escape quotes so the criteria stays inside the SQL string literal
		String escaped = criteria != null ? criteria.replace("'", "''") : null;
		// For it's the result is LIKE '%it''s%'; a null criteria is appended as the text null.
		StringBuilder builder = new StringBuilder();
		builder.append(" LIKE '%").append(escaped).append("%'");		
		return builder.toString();
	}
		
	@Override
	public synchronized void close() {
		// Closes the handle from openDatabase as well as any handle the helper itself opened.
		if(database!=null) {
		    database.close();
		}
	    super.close();
	}
	
	// Build the 'exact values are equal' clause		
	public String buildExactClause(String criteria) {
		// Escape quotes so the criteria stays inside the SQL string literal
		String escaped = criteria != null ? criteria.replace("'", "''") : null;
	    // Same escaping as buildContainsClause, but with no % around the value, so O'X becomes
	    // LIKE 'O''X'.
	    StringBuilder builder = new StringBuilder();
	    builder.append(" LIKE '").append(escaped).append("'");		
	    return builder.toString();
	}
}
