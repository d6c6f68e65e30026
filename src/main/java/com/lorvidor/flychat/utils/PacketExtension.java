package com.lorvidor.flychat.utils;

/**
 * Implementations supply the element name and namespace that their toXML output is expected to
 * carry.
 */
public interface PacketExtension {

    /**
     * Returns the name to use in the packet XML.
     *
     * @return name element.
     */
    String getElementName();

    /**
     * Returns the namespace to use in the packet XML.
     *
     * @return namespace.
     */
    String getNamespace();

    /**
     * Returns the XML representation of this extension.
     *
     * @return XML representation.
     */
    String toXML();

}
