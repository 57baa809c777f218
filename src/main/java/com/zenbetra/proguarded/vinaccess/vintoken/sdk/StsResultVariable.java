/*
 * Maps one result entry, a code and a value, between a SOAP object and two Java fields in both
 * directions: the constructor reads the codVarRetornoSTS and valorVarRetornoSTS children, and the
 * KvmSerializable methods expose the same two names at indexes 0 and 1. Static helpers turn a
 * whole SOAP result into an array, and an array into Properties.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import java.util.Hashtable;
import java.util.Properties;

public class StsResultVariable implements KvmSerializable
{
	public String code;
	public String value;

	public StsResultVariable()
	{
	}

	/**
	 * Each field is accepted either as an exact SoapPrimitive, read through toString, or as a String.
	 * Any other type, or a missing field, leaves it null.
	 */
	public StsResultVariable(SoapObject rpcResultObject)
	{
		if (rpcResultObject == null)
			return;
		if (rpcResultObject.hasProperty("codVarRetornoSTS"))
		{
			Object obj = rpcResultObject.getProperty("codVarRetornoSTS");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				code = j.toString();
			}
			else if (obj != null && obj instanceof String)
			{
				code = (String) obj;
			}
		}

		if (rpcResultObject.hasProperty("valorVarRetornoSTS"))
		{
			Object obj = rpcResultObject.getProperty("valorVarRetornoSTS");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				value = j.toString();
			}
			else if (obj != null && obj instanceof String)
			{
				value = (String) obj;
			}
		}
	}

	/**
	 * A null array gives null. Unlike StsResultList.toProperties, nothing is trimmed, and every
	 * element, code and value must be non-null because Properties rejects null keys and values, so
	 * null slots left by fromSoap throw NullPointerException.
	 */
	public static Properties toProperties(final StsResultVariable[] srcList)
	{
		Properties p = null;
		if (srcList == null)
		{
			return null;
		}

		if (srcList != null)
		{
			p = new Properties();

			for (int i = 0; i < srcList.length; i++)
			{
				p.setProperty(srcList[i].code, srcList[i].value);
			}
		}

		return p;
	}


	/**
	 * The array length equals the property count. Children that are not exactly SoapObject leave
	 * null slots.
	 */
	public static StsResultVariable[] fromSoap(final SoapObject rpcResultList)
	{
		StsResultVariable[] resultList = null;
		if (rpcResultList == null)
			return null;

		if (rpcResultList != null)
		{
			int len = rpcResultList.getPropertyCount();
			// Slots line up with the SOAP child indexes, e.g. three children whose middle one is a
			// primitive give a length-3 array with null at index 1.
			resultList = new StsResultVariable[len];

			for (int i = 0; i < len; i++)
			{
				Object obj = rpcResultList.getProperty(i);
				if (obj != null && obj.getClass().equals(SoapObject.class))
				{
					SoapObject j =(SoapObject) rpcResultList.getProperty(i);
					resultList[i] = new StsResultVariable(j);
				}
			}
		}

		return resultList;
	}




	// Getters & Setter

	public String getCode()
	{
		return code;
	}
	public void setCode(String value)
	{
		this.code = value;
	}
	public String getValue()
	{
		return value;
	}
	public void setValue(String value)
	{
		this.value = value;
	}





	@Override
	public Object getProperty(int arg0)
	{
		// Index 0 is the code and 1 the value; any other index returns null.
		switch (arg0)
		{
		case 0: return code;
		case 1: return value;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Fixed at two, so ksoap2 writes only the code and the value.
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
	{
		// These names match the ones the constructor reads, so a written entry reads back into the
		// same fields.
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "codVarRetornoSTS";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "valorVarRetornoSTS";
			break;
		default:
			break;
		}

	}

	@Override
	public void setProperty(int index, Object value)
	{
	}

}
