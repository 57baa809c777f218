/*
 * Carries a request's parameters as a list of StsParameter that ksoap2 can serialize, with each
 * element written as a ParametroSTS child; it is built either from a SOAP object or from
 * Properties.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class StsParameterList extends Vector<StsParameter> implements KvmSerializable
{
	public static final long serialVersionUID = 6327270229696689402L;

	public StsParameterList()
	{
	}

	/**
	 * Only children of the exact class SoapObject are kept. Others are skipped.
	 */
	public StsParameterList(SoapObject rpcParameterList)
	{
		// A null SoapObject yields an empty list.
		if (rpcParameterList == null)
			return;

		if (rpcParameterList != null)
		{
			int len = rpcParameterList.getPropertyCount();
			for (int i = 0; i < len; i++)
			{
				Object obj = rpcParameterList.getProperty(i);
				if (obj != null && obj.getClass().equals(SoapObject.class))
				{
					SoapObject j =(SoapObject) rpcParameterList.getProperty(i);
					add(new StsParameter(j));
				}
			}
		}
	}




	/**
	 * Adds one StsParameter per entry in Hashtable enumeration order, not insertion order; every
	 * key must be a String or the cast throws ClassCastException.
	 */
	public static StsParameterList fromProperties(final Properties srcProps)
	{
		StsParameterList l = new StsParameterList();

		Enumeration<Object> enu = srcProps.keys();
		while (enu.hasMoreElements())
		{
			String key = (String) enu.nextElement();
			String value = srcProps.getProperty(key);
			l.add(new StsParameter(key, value));
		}

		return l;
	}



	@Override
	public Object getProperty(int arg0)
	{
		return this.get(arg0);
	}

	@Override
	public int getPropertyCount()
	{
		return this.size();
	}

	/**
	 * The index is ignored, so all elements share the element name ParametroSTS and the type
	 * StsParameter.
	 */
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
	{
		info.name = "ParametroSTS";
		info.type = StsParameter.class;
	}

	@Override
	public void setProperty(int index, Object value)
	{
	}


}
