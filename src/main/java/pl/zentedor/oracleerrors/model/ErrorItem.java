/*
 * Holds one error row's code, message, cause and action, which the database queries fill from
 * cursor columns 0 to 3; toString lists them together with errorId.
 */
package pl.zentedor.oracleerrors.model;

public class ErrorItem {
	
	private int errorId;
	private String code;
	private String message;
	private String cause;
	private String action;
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "Error [id=" + errorId + ", code=" + code + ", message="
				+ message + ", cause=" + cause + ", action=" + action + "]";
	}	
}
