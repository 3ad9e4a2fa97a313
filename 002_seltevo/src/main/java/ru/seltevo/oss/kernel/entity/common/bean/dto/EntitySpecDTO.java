/*
 * Carries an entity spec's id and title, inherited from IdTitle, plus a comment and a title macro
 * string, all exposed as XML attributes. It can be filled through its setters or through the
 * nested builder, and each builder yields one instance.
 */
package ru.seltevo.oss.kernel.entity.common.bean.dto;

import jakarta.xml.bind.annotation.XmlAttribute;

import ru.seltevo.common.model.IdTitle;

public class EntitySpecDTO extends IdTitle {

	private String comment;
	/**
	 * Starts as an empty string rather than null, while comment starts as null.
	 */
	private String entityTitleMacros = "";

	@XmlAttribute
	public String getComment() {
		return comment;
	}

	@XmlAttribute
	public String getEntityTitleMacros() {
		return entityTitleMacros;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setEntityTitleMacros(String entityTitleMacros) {
		this.entityTitleMacros = entityTitleMacros;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private EntitySpecDTO dto;

		{
			dto = new EntitySpecDTO();
		}

		private Builder() {
		}

		public Builder setId(int id) {
			dto.id = id;
			return this;
		}

		public Builder setTitle(String title) {
			dto.title = title;
			return this;
		}

		public Builder setComment(String comment) {
			dto.comment = comment;
			return this;
		}

		public Builder setEntityTitleMacros(String entityTitleMacros) {
			dto.entityTitleMacros = entityTitleMacros;
			return this;
		}

		/**
		 * The finally block clears the reference after the object is returned, so a second build()
		 * or any setter called later on the same builder throws NullPointerException.
		 */
		public EntitySpecDTO build() {
			try {
				return dto;
			} finally {
				dto = null;
			}
		}
	}
}
