package pao.reports;

import java.util.Vector;

/**
 * 帳票定義: the print setting, the attributes looked up by attribute name, and the drawing objects
 * in file order.
 */
class PmDefine implements IPrintDefine {
	private PmDefSetting setting = new PmDefSetting();
	/**
	 * Attributes keep their insertion order. When names repeat, the lookup returns the first one
	 * added.
	 */
	private Vector<IDefAttr> attrs = new Vector<IDefAttr>();
	private Vector<PmDefObject> objects = new Vector<PmDefObject>();

	public PmDefSetting getSetting() {
		return setting;
	}

	public void setSetting(PmDefSetting value) {
		setting = value;
	}

	void addAttrObject(IDefAttr attr) {
		attrs.add(attr);
	}

	void addDefObject(PmDefObject object) {
		objects.add(object);
	}

	/**
	 * The attribute with this attribute name, or null when there is none (or the name is null).
	 */
	IDefAttr getAttrObject(String attrName) {
		for (IDefAttr attr : attrs) {
			if (attrName != null && attrName.equals(attr.getAttrName())) {
				return attr;
			}
		}
		return null;
	}

	IDefAttr[] getAllAttrObject() {
		// Each call returns a new array. Changing it does not change the define, but the elements
		// are shared.
		return attrs.toArray(new IDefAttr[attrs.size()]);
	}

	PmDefObject[] getAllDefObject() {
		return objects.toArray(new PmDefObject[objects.size()]);
	}

	/**
	 * The first object with this name, or null.
	 */
	PmDefObject getDefObject(String name) {
		for (PmDefObject object : objects) {
			if (name != null && name.equals(object.getName())) {
				return object;
			}
		}
		return null;
	}

	public void traverse(IPmVisitor visitor) {
		// The visitor sees objects in the order they were added, which is file order.
		for (PmDefObject object : objects) {
			visitor.accept(object);
		}
	}
}
