/*
 * Base for model items. Property change listeners live in a PropertyChangeSupport whose source is
 * this item, and the item reports no children. notifyPropertyChanged first tells those listeners,
 * then posts to the event bus whatever message a subclass builds in createEventBusMessage.
 */
package com.eviware.soapui.model.support;

import com.eviware.soapui.model.ModelItem;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ReadyApiMessage;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;

public abstract class AbstractModelItem implements ModelItem {
    protected final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    @Override
    public List<? extends ModelItem> getChildren() {
        return Collections.emptyList();
    }

    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    public void notifyPropertyChanged(String propertyName, Object oldValue, Object newValue) {
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
        // Listeners fire before the bus post. PropertyChangeSupport fires nothing when the old and
        // new values are equal and non-null, but the message is still built and posted.
        ReadyApiMessage message = createEventBusMessage(propertyName, oldValue, newValue);
        if (message != null) {
            EventBus.getEventBus().post(message);
        }
    }

    protected ReadyApiMessage createEventBusMessage(String property, Object oldValue, Object newValue) {
        // Subclasses return a message to publish the change on the event bus; returning null, the
        // default, posts nothing.
        return null;
    }
}
