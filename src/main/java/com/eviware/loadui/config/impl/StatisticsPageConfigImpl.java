/*
 * Backs a statistics-page configuration element with an XMLBeans store that holds an ordered run
 * of chartGroup child elements and an optional title attribute. Each accessor takes the document's
 * monitor lock, checks that the object is still attached to its document, and then reads or edits
 * the store by the member's QName. The list from getChartGroupList is a live view whose operations
 * call the indexed methods below, so edits through it go straight into the XML.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ChartGroupConfig;
import com.eviware.loadui.config.StatisticsPageConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class StatisticsPageConfigImpl extends XmlComplexContentImpl implements StatisticsPageConfig {
	private static final long serialVersionUID = 1L;

	public StatisticsPageConfigImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Chart groups are matched in the loadui config namespace, while the title attribute uses the
	 * empty namespace, so it must appear unqualified in the XML.
	 */
	private static final QName CHARTGROUP$0 = new QName("http://eviware.com/loadui/config", "chartGroup");
	private static final QName TITLE$2 = new QName("", "title");

	public List<ChartGroupConfig> getChartGroupList() {
		// Keeps no state of its own: every call asks the store again, so indexes shift as soon as
		// chart groups are inserted or removed by any other path.
		final class ChartGroupList extends AbstractList<ChartGroupConfig> {
			public ChartGroupConfig get(int i) {
				return getChartGroupArray(i);
			}

			public ChartGroupConfig set(int i, ChartGroupConfig o) {
				final ChartGroupConfig old = getChartGroupArray(i);
				setChartGroupArray(i, o);
				return old;
			}

			public void add(int i, ChartGroupConfig o) {
				// Inserts a new empty element at i and then copies o's content into it, so the
				// list holds that new element rather than o itself.
				insertNewChartGroup(i).set(o);
			}

			public ChartGroupConfig remove(int i) {
				// The old element is fetched before removal, because afterwards index i names the
				// following chart group.
				final ChartGroupConfig old = getChartGroupArray(i);
				removeChartGroup(i);
				return old;
			}

			public int size() {
				return sizeOfChartGroupArray();
			}
		}

		synchronized (monitor()) {
			check_orphaned();
			// The lock only covers the attachment check here; each later list call takes the lock
			// again through the indexed methods.
			return new ChartGroupList();
		}
	}

	@Deprecated
	public ChartGroupConfig[] getChartGroupArray() {
		synchronized (monitor()) {
			check_orphaned();
			final List<ChartGroupConfig> targetList = new ArrayList<>();
			// Collects all current chartGroup children in document order into an array snapshot
			// that later edits do not change.
			get_store().find_all_element_users(CHARTGROUP$0, targetList);
			return targetList.toArray(new ChartGroupConfig[targetList.size()]);
		}
	}

	public ChartGroupConfig getChartGroupArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			ChartGroupConfig target = null;
			target = (ChartGroupConfig) get_store().find_element_user(CHARTGROUP$0, i);
			// The store returns null for an index past the end, which becomes
			// IndexOutOfBoundsException; with 2 chart groups, i = 2 throws.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfChartGroupArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(CHARTGROUP$0);
		}
	}

	public void setChartGroupArray(ChartGroupConfig[] chartGroupArray) {
		// Replaces the whole chartGroup sequence with the given array through the XMLBeans array
		// setter.
		check_orphaned();
		arraySetterHelper(chartGroupArray, CHARTGROUP$0);
	}

	public void setChartGroupArray(int i, ChartGroupConfig chartGroup) {
		// Overwrites the content of the existing element at i with chartGroup's content.
		generatedSetterHelperImpl(chartGroup, CHARTGROUP$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
	}

	public ChartGroupConfig insertNewChartGroup(int i) {
		synchronized (monitor()) {
			check_orphaned();
			ChartGroupConfig target = null;
			// The new element starts empty and is returned so the caller can fill it.
			target = (ChartGroupConfig) get_store().insert_element_user(CHARTGROUP$0, i);
			return target;
		}
	}

	public ChartGroupConfig addNewChartGroup() {
		synchronized (monitor()) {
			check_orphaned();
			ChartGroupConfig target = null;
			// Appends a new empty chart group after the last one.
			target = (ChartGroupConfig) get_store().add_element_user(CHARTGROUP$0);
			return target;
		}
	}

	public void removeChartGroup(int i) {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(CHARTGROUP$0, i);
		}
	}

	public String getTitle() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TITLE$2);
			// An absent attribute gives null, which callers can tell apart from an empty title.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetTitle() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// Returns the typed attribute node itself, or null when the attribute is absent.
			target = (XmlString) get_store().find_attribute_user(TITLE$2);
			return target;
		}
	}

	public boolean isSetTitle() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TITLE$2) != null;
		}
	}

	public void setTitle(String title) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TITLE$2);
			// Creates the attribute on first use, so setting works whether or not a title was
			// already present.
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TITLE$2);
			}
			target.setStringValue(title);
		}
	}

	public void xsetTitle(XmlString title) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TITLE$2);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(TITLE$2);
			}
			target.set(title);
		}
	}

	public void unsetTitle() {
		synchronized (monitor()) {
			check_orphaned();
			// After this, isSetTitle returns false and getTitle returns null.
			get_store().remove_attribute(TITLE$2);
		}
	}
}
