/*
 * Decides whether an X509 certificate names a given host, and parses IPv4 and IPv6 text into
 * address bytes for that decision. matchesCertificate tries parseIpv4 and parseIpv6 on the host
 * fixed at construction. If either accepts it, the host string must exactly equal the subject
 * common name or an IP-address subject alternative name. Otherwise it is compared label by label,
 * ignoring case, against the common name and the DNS subject alternative names, where a '*' in a
 * certificate label matches any run of characters within that label. The parsers return 4 bytes
 * for IPv4 and IPv4-mapped IPv6 input, 16 bytes for other IPv6, and null for anything malformed.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Compares the X509 certificate to the hostname
 */
public class CertificateHostMatcher {

    // subjectAltName types
    public static final int DIRECTORY_NAME_TYPE = 4;
    /**
     * Codes 4, 2 and 7 are the type numbers X509Certificate.getSubjectAlternativeNames reports for
     * directory, DNS and IP address names; 2 and 7 are passed to
     * CertificateUtils.getSubjectAltNames to choose which names are collected.
     */
    public static final int DNS_NAME_TYPE = 2;
    public static final int IP_ADDRESS_TYPE = 7;
    public static final char COLON = ':';
    // Literals
    public static final String DOT_SEPARATOR = ".";
    
    public static final char DOT = '.';

    
    public static final int IPV6_BYTE_LENGTH = 16;
    public static final int DNS_NAME_TYPE_ALT = 2;
    public static final String WILDCARD = "*";

    
    /**
     * Set by the constructor and read by every instance method; it decides both the IP-or-DNS
     * branch and the value compared.
     */
    public String host;

    public CertificateHostMatcher(String host) {
        this.host = host;
    }

    
    /**
     * Any host either parser accepts counts as an address, including short numeric forms such as
     * "10.1" or a bare "167772161", so such hosts are compared literally rather than by DNS
     * labels.
     */
    private boolean isIpAddress(){
        return  isIpv4Address() || isIpv6Address();
    }
    
  
  
    
    /**
     * Splits both names on dots and requires the same number of labels, then pairs them left to
     * right, using the certificate label as the pattern for wildcardMatch. A '*' therefore never
     * spans a dot: "*.example.com" matches "a.example.com" (three labels each) but not
     * "example.com" or "a.b.example.com".
     */
    private boolean matchesDnsName(String dnsName) {

        boolean matck = true;

        // Lowercasing both sides makes the comparison case-insensitive, so "Host.Example.COM"
        // matches "host.example.com".
        dnsName = dnsName.toLowerCase();
        final String expectedHost = host.toLowerCase();

        final StringTokenizer stExpected = new StringTokenizer(expectedHost, DOT_SEPARATOR);
        final StringTokenizer stHost = new StringTokenizer(dnsName, DOT_SEPARATOR);
        
        if (stExpected.countTokens() != stHost.countTokens()) {
            matck = false;
        }

        while (matck && stExpected.hasMoreTokens()) {
            final String expectedToken = stExpected.nextToken();
            final String hostToken = stHost.nextToken();

            if (!wildcardMatch(expectedToken, hostToken)) {
                matck = false;
            }
        }
       
        return matck;
        
    }
    
    /**
     * 
     * Check if host matches the token, where each '*' in the token matches any run of characters
     * 
     * @param host the host label
     * @param token the pattern label
     * @return if the host matches the token
     */
    public static boolean wildcardMatch(String host, String token){
        // Trace with host "foo-bar" and token "f*r": the text before the '*' is "f", found at 0,
        // so host becomes "oo-bar" and token becomes "r". No wildcard remains, and "oo-bar" ends
        // with "r", giving true. Without any '*' the labels must be equal.
        int wildcardIndex = token.indexOf(WILDCARD);
       
        if (wildcardIndex == -1){
            return host.equals(token);
        }
        
        boolean first = true;
        
        while (wildcardIndex != -1) {

                String beforeWildcard = token.substring(0, wildcardIndex);
                token = token.substring(wildcardIndex + 1);
                // Later fragments are searched only in what remains of the host, taking the
                // earliest occurrence, so each fragment must come after the previous match.
                int tokenPos = host.indexOf(beforeWildcard);
                // the text before the first wildcard must be a prefix of the host
                if (tokenPos == -1 || (first && tokenPos != 0))
                    return false;
                first = false;
                host = host.substring(tokenPos + beforeWildcard.length());
                wildcardIndex = token.indexOf(WILDCARD);
        }
        // Whatever follows the last '*' must be a suffix of the remaining host; a lone "*" leaves
        // an empty token and so matches any label.
        return host.endsWith(token);
   
    }
    
    
    /**
     * Returns true on the first certificate name that matches the host label by label; a null or
     * empty set gives false.
     */
    private boolean matchesAnyDnsName(Set<String> dnsNames) 
    {
            boolean matched = false;

            if (dnsNames == null || dnsNames.isEmpty()) {

            } else {
                    for (String str : dnsNames) {

                        if(matchesDnsName(str)){
                            matched = true;
                            break;
                        }
                    }
            }

            return matched;
    }
    

    /**
     * Returns the last four bytes (12 to 15) of an IPv4-mapped address, or null when the address
     * is not mapped; parseIpv6 uses this to hand back 4-byte results for such input.
     */
    public static byte[] extractEmbeddedIpv4(byte[] ipv6)
    {
        if (!isIpv4MappedIpv6(ipv6))
        {
            return null;
        }
        byte[] ipv4 = new byte[4];
        System.arraycopy(ipv6, 12, ipv4, 0, 4);
        return ipv4;
    }
    
    
    private boolean isIpv4Address(){
        return  parseIpv4(host) != null;
    }
    

    /**
     * Used for IPv6 hosts as well as IPv4: gathers the subject common name and the IP-address
     * subject alternative names, then asks containsHost for an exact match with the host string as
     * written.
     */
    private boolean matchesIpv4Certificate(X509Certificate cert) throws ParseException, CertificateParsingException {

        final Set<String> rnds = new HashSet<String>();
        rnds.add(CertificateUtils.getSubjectCommonName(cert));
      
        final Set<String> snas = CertificateUtils.getSubjectAltNames(cert, CertificateHostMatcher.IP_ADDRESS_TYPE);
        rnds.addAll(snas);
        
        return containsHost(rnds);

    }



    /**
     * Plain case-sensitive string equality with no address parsing, so the host text must be
     * written exactly as the certificate value; a null or empty set gives false.
     */
    private boolean containsHost(Set<String> dnsNames) {

               boolean matched = false;
               if (dnsNames == null || dnsNames.isEmpty()) {

               } else {
                       for (String str : dnsNames) {

                           if(host.equals(str)){
                               matched = true;
                               break;
                           }
                       }
               }
               return matched;
       
    }

    /**
     * Needs at least 16 bytes; true only when bytes 0 to 9 are zero and bytes 10 and 11 are 0xFF,
     * the ::ffff:a.b.c.d form. Because Java bytes are signed, 0xFF is compared as -1.
     */
    public static boolean isIpv4MappedIpv6(byte[] ipv6)
    {
        if (ipv6.length < 16)
        {
            return false;
        }

        // bytes 0-9 must be 0x00 and bytes 10-11 must be 0xFF
        for (int i = 0; i < 12; i++)
        {
            boolean dmmcheck = true;

            if ( i != 10 && i != 11){
                
                                    if(ipv6[i] != 0)
                                                                      dmmcheck = false;
                                }else{
                                                                    if(ipv6[i] != -1){
                                                                                                    dmmcheck = false;
                                                                    }
                                                        }
            if (!dmmcheck)  {
            return false;
        }
        }
    
        return true;
        
        
    }

    /**
     * Accepts one to four dot-separated decimal parts and returns 4 network-order bytes. It
     * returns null for an empty string, more than four parts, a non-numeric part, or a value out
     * of range for its position.
     */
    public static byte[] parseIpv4(String ipStr){
        if (ipStr.length() == 0)
        {
            return null;
        }

        byte[] address = new byte[4];
        // A negative limit keeps trailing empty parts, so "1.2.3." yields four parts; its empty
        // last part fails to parse and the method returns null.
        String[] parts = ipStr.split("\\.", -1);
        try
        {
            long val0, val1;
            switch (parts.length)
            {
            case 1:
                /*
                 * When only one part is given, the value is stored directly in the network address without any byte rearrangement.
                 */
                val0 = Long.parseLong(parts[0]);
                if (val0 < 0 || val0 > 0xFFFFFFFFL)
                {
                    return null;
                }                
                // Example: "3232235777" is 0xC0A80101 and becomes 192, 168, 1, 1.
                address[0] = (byte)((val0 >> 24) & 0xFF);
                address[1] = (byte)(((val0 & 0xFFFFFF) >> 16) & 0xFF);
                address[2] = (byte)(((val0 & 0xFFFF) >> 8) & 0xFF);
                address[3] = (byte)(val0 & 0xFF);
                break;
            case 2:
                /*
                 * When a two part address is specified, the last part is interpreted as a 24-bit quantity and placed in the right most three bytes of the network address.
                 */
                val0 = Integer.parseInt(parts[0]);
                if (val0 < 0 || val0 > 0xff)
                {
                    return null;
                }
                // Example: "10.1" puts 10 in the first byte and spreads 1 over the last three,
                // giving 10, 0, 0, 1.
                address[0] = (byte)(val0 & 0xFF);
                val1 = Integer.parseInt(parts[1]);
                if (val1 < 0 || val1 > 0xffffff)
                {
                    return null;
                }
                address[1] = (byte)((val1 >> 16) & 0xFF);
                address[2] = (byte)(((val1 & 0xFFFF) >> 8) & 0xff);
                address[3] = (byte)(val1 & 0xff);
                break;
            case 3:
                /*
                 * When a three part address is specified, the last part is interpreted as a 16-bit quantity and placed in the right most two bytes of the network address.
                 */
                for (int i = 0; i < 2; i++)
                {
                    val0 = Integer.parseInt(parts[i]);
                    if (val0 < 0 || val0 > 0xff)
                    {
                        return null;
                    }
                    address[i] = (byte)(val0 & 0xFF);
                }
                val1 = Integer.parseInt(parts[2]);
                if (val1 < 0 || val1 > 0xffff)
                {
                    return null;
                }
                address[2] = (byte)((val1 >> 8) & 0xff);
                address[3] = (byte)(val1 & 0xff);
                break;
            case 4:
                /*
                 * When four parts are specified, each is interpreted as a byte of data and assigned, from left to right, to the four bytes of an IPv4 address.
                 */
                for (int i = 0; i < 4; ++i)
                {
                    val0 = Integer.parseInt(parts[i]);
                    if (val0 < 0 || val0 > 0xff)
                    {
                        return null;
                    }
                    address[i] = (byte)(val0 & 0xFF);
                }
                break;
            default:
                return null;
            }
        }
        catch (NumberFormatException e)
        {
            // Integer.parseInt also fails for values too large for an int, so oversized parts
            // return null instead of wrapping.
            return null;
        }

        return address;
    }


    
    
    private boolean isIpv6Address(){
        return  parseIpv6(host) != null;
    }
    
    /**
     * Chooses the literal address comparison or the DNS label comparison by whether the host
     * parses as an address; exceptions from reading the certificate names pass to the caller.
     */
    public boolean matchesCertificate(X509Certificate certificate) throws ParseException, CertificateParsingException {
        
        boolean check = false;
        
        if(isIpAddress()) {
            check = matchesIpv4Certificate(certificate);
        } else {
            check = matchesDnsCertificate(certificate);
        } 
        
        return check;
        
    }

    /**
     * Collects the subject common name and the DNS-type subject alternative names, deduplicated by
     * the set, and succeeds if any one of them matches the host.
     */
    private boolean matchesDnsCertificate(X509Certificate certificate) throws ParseException, CertificateParsingException {
       
        
        final Set<String> found = new HashSet<String>();

        found.add(CertificateUtils.getSubjectCommonName(certificate));
        
        Set<String> names = CertificateUtils.getSubjectAltNames(certificate, CertificateHostMatcher.DNS_NAME_TYPE);
        
        found.addAll(names);
        
        return matchesAnyDnsName(found);
    }

    
    /**
     * Returns 16 bytes, or 4 bytes when the result is IPv4-mapped, and null for any malformed
     * text; a zone id after '%' is ignored.
     */
    public static byte[] parseIpv6(String ipStr)
    {
        if (ipStr.length() < 2)
        {
            return null;
        }

        char[] ip = ipStr.toCharArray();
        byte[] octets = new byte[IPV6_BYTE_LENGTH];

        int end = ip.length;

        int percentIndex = ipStr.indexOf("%");

        // A '%' with no zone id after it is rejected.
        if (percentIndex == (end - 1))
        {
            return null;
        }

        // ignore the zone id after '%'
        if (percentIndex != -1)
        {
            end = percentIndex;
        }

        int index;
        // a leading colon is only valid as part of "::"
        if (ip[0] == COLON)
        {
            if (ip[1] != COLON)
            {
                return null;
            }
            // Starting at 1 lets the loop see the second colon with no digits pending, which
            // records "::" at byte 0.
            index = 1;
        }
        else
        {
            index = 0;
        }

        int groupStart = index;
        int groupValue = 0;
        boolean sawDigit = false;
        int octetIndex = 0;
        // octet position where "::" was found
        int colonIndex = -1;

        // Each hex digit is shifted into groupValue. A colon closes a group and writes its two
        // bytes, a colon with no digits before it marks "::", and a dot switches to the embedded
        // IPv4 tail; any other character returns null.
        while (index < end)
        {
            char ch = ip[index++];
            int digit = Character.digit(ch, 16);

            if (digit != -1)
            {
                groupValue = (groupValue << 4) | digit;
                // A group whose value exceeds 0xFFFF, such as "12345", is rejected; leading zeros
                // alone, as in "00001", do not trigger this.
                if (groupValue > 0xffff)
                {
                    return null;
                }
                sawDigit = true;
                continue;
            }

            if (ch == COLON)
            {
                // groupStart remembers where the next group begins, so that a later dot can reread
                // that group as the first IPv4 part.
                groupStart = index;
                if (!sawDigit)
                {
                    if (colonIndex != -1)
                    {
                        return null;
                    }
                    // colonIndex is the number of bytes written before "::"; the bytes written
                    // after it are shifted to the end later.
                    colonIndex = octetIndex;
                    continue;
                }
                // A single colon as the last character, as in "1:2:", has no group after it and is
                // rejected.
                if (index == end)
                {
                    return null;
                }
                if (octetIndex + 2 > IPV6_BYTE_LENGTH)
                {
                    return null;
                }
                octets[octetIndex++] = (byte)((groupValue >> 8) & 0xff);
                octets[octetIndex++] = (byte)(groupValue & 0xff);
                groupValue = 0;
                sawDigit = false;
                continue;
            }

            // embedded IPv4 address at the end
            if (ch == DOT && octetIndex + 4 <= IPV6_BYTE_LENGTH)
            {
                String ipv4Part = ipStr.substring(groupStart, end);
                int dotIndex = 0;
                int dotCount = 0;
                while ((dotIndex = ipv4Part.indexOf(DOT, dotIndex)) != -1)
                {
                    dotCount++;
                    dotIndex++;
                }
                // Exactly three dots forces the full four-part form, so the shorter forms
                // parseIpv4 accepts are refused inside IPv6.
                if (dotCount != 3)
                {
                    return null;
                }
                byte[] ipv4 = parseIpv4(ipv4Part);
                if (ipv4 == null)
                {
                    return null;
                }
                for (int k = 0; k < 4; k++)
                {
                    octets[octetIndex++] = ipv4[k];
                }
                sawDigit = false;
                break;
            }

            // Reached for any other character, and for a dot when fewer than 4 bytes remain free.
            return null;
        }

        if (sawDigit)
        {
            if (octetIndex + 2 > IPV6_BYTE_LENGTH)
            {
                return null;
            }
            octets[octetIndex++] = (byte)((groupValue >> 8) & 0xff);
            octets[octetIndex++] = (byte)(groupValue & 0xff);
        }

        if (colonIndex != -1)
        {
            // move the octets after "::" to the end and fill the gap with zeros
            int shiftCount = octetIndex - colonIndex;
            // If all 16 bytes are already filled, "::" would stand for no groups, so the input is
            // rejected.
            if (octetIndex == IPV6_BYTE_LENGTH)
            {
                return null;
            }
            // Example "1::2": 00 01 is written before "::" (colonIndex 2) and 00 02 after it
            // (octetIndex 4), so shiftCount is 2. The loop moves 00 02 to bytes 14 and 15 and
            // zeroes bytes 2 and 3. Moving the last byte first keeps any source byte from being
            // overwritten before it is copied.
            for (int k = 1; k <= shiftCount; k++)
            {
                int from = colonIndex + shiftCount - k;
                octets[IPV6_BYTE_LENGTH - k] = octets[from];
                octets[from] = 0;
            }
            octetIndex = IPV6_BYTE_LENGTH;
        }

        // Without "::", input needs exactly eight groups, or six groups plus an IPv4 tail, to fill
        // 16 bytes.
        if (octetIndex != IPV6_BYTE_LENGTH)
        {
            return null;
        }

        /*
         * If it is an IPv4-mapped address return the IPv4 address.
         */
        byte embedded[]= extractEmbeddedIpv4(octets);
        if(embedded != null)
            return embedded;
        
        //otherwise return octets
        return octets;
    }

    
}
