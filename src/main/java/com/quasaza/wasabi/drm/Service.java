/*
 * Describes a service by name and uid and lists its users through the native engine. setEngine
 * must therefore be called before getUsers.
 */
package com.quasaza.wasabi.drm;

import com.quasaza.wasabi.ErrorCodeException;

public final class Service
{
	public Service(String name, String uid)
	{
		this.name = name;
		this.uid = uid;
	}
	
	public Engine getEngine() { return engine; }
	
	public String getName() { return name; }
	
	public String getUid() { return uid; }
	
	public User[] getUsers() throws ErrorCodeException
	{
		// This one-slot outer array acts as an out-parameter that the native call fills with the
		// user array.
		User[][] users = new User[1][];
		synchronized(Engine.class) {
			ErrorCodeException.checkResult(com.quasaza.wasabi.drm.jni.Engine.getServiceUsers(this.engine.getJniPeer(), this.uid, users));
		}
		// Each returned user is linked back to this service before the array is handed out.
		for (User user : users[0]) {
			user.setService(this);
		}
		return users[0];
	}
	
	public void setEngine(Engine engine) { this.engine = engine; }
	
	public String toString()
	{
		String result = "{name: " + this.name + ", uid: " + this.uid;
		result += "}";
		return result;
	}
	
	private Engine engine;
	private String name;
	private String uid;
}
