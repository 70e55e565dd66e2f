/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.bravarex.pda.bean.node;

public class RootNode  {

}
