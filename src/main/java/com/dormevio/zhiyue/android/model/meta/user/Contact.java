/*
 * Name and phone pair that ContactSaveTask posts as JSON and reads back from the reply.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class Contact {

	private String name;
	private String phone;

	public Contact(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
