/*
 * Holds the fields of a help post the user is composing. SubmitDialog serialises the whole object
 * with Gson, so the field names are the JSON keys sent. Gson omits null fields by default, so
 * unset fields are simply absent.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.model.meta.user.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * A help post being written; SubmitDialog sends it as JSON.
 */
public class TougaoDraft {

	private String title;
	private String description;
	private Contact contact;
	private String coordinates;
	private String address;
	/**
	 * Starts empty, not null, because HelpTougaoActivity copies it into the tag picker's intent
	 * before any tag is chosen.
	 */
	private List<String> tagIds = new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List<String> getTagIds() {
		return tagIds;
	}

	public void setTagIds(List<String> tagIds) {
		this.tagIds = tagIds;
	}
}
