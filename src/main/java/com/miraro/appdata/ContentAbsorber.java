/*
 * Consumes content nodes by advancing a shared list iterator.
 */
package com.miraro.appdata;

import java.util.ListIterator;

interface ContentAbsorber
{
	void absorbContent(ListIterator<ContentNode> nodes);
}
