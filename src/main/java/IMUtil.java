/*
 * Converts between library enums and plain strings. Ad error codes become readable text for the
 * native callbacks. Option strings become library enums for animation and targeting fields, or a
 * bitmask of device-id exclusions. The enum lookups return null when no string matches, and all of
 * them except the animation lookup ignore case.
 */
import com.inmobi.commons.AnimationType;
import com.inmobi.commons.EducationType;
import com.inmobi.commons.EthnicityType;
import com.inmobi.commons.GenderType;
import com.inmobi.commons.HasChildren;
import com.inmobi.commons.MaritalStatus;
import com.inmobi.commons.SexualOrientation;
import com.inmobi.monetization.IMErrorCode;

class IMUtil 
{
	public static String getErrorAsString(IMErrorCode param) 
	{
		String errStr = "";
		// A switch on a null enum throws NullPointerException, so callers must pass a real code.
		switch(param)
		{
			case INVALID_REQUEST:
				errStr = "Invalid Request";
				break;
			case NETWORK_ERROR:
				errStr = "Network Error";
				break;
			case INTERNAL_ERROR:
				errStr = "Internal Error";
				break;
			case NO_FILL:
				errStr = "No Fill";
				break;
			// Any code not listed above, including ones a newer library may add, maps to Unknown
			// Error.
			default:
				errStr = "Unknown Error";
				break;
		}
		return errStr;
	}
	
	public static AnimationType getAnimationAsAnimationType(String param)
	{
		// Unlike the other lookups, this match is case-sensitive. "animation_alpha" returns null,
		// and banner_load then passes that null to setAnimationType.
		if(param.equals("ANIMATION_ROTATE_VERTICAL"))
		{
			return AnimationType.ROTATE_VERTICAL_AXIS;
		}
		else if(param.equals("ANIMATION_ROTATE_HORIZONTAL"))
		{
			return AnimationType.ROTATE_HORIZONTAL_AXIS;
		}
		else if(param.equals("ANIMATION_ALPHA"))
		{
			return AnimationType.ANIMATION_ALPHA;
		}
		else if(param.equals("ANIMATION_OFF"))
		{
			return AnimationType.ANIMATION_OFF;
		}
		
		return null;
	}
	
	public static EthnicityType getEthnicityAsEthnicityType(String param)
	{
		if(param.equalsIgnoreCase("ETHNICITY_ASIAN"))
		{
			return EthnicityType.ASIAN;
		}
		else if(param.equalsIgnoreCase("ETHNICITY_HISPANIC"))
		{
			return EthnicityType.HISPANIC;
		}
		else if(param.equalsIgnoreCase("ETHNICITY_AFRICANAMERICAN"))
		{
			return EthnicityType.AFRICANAMERICAN;
		}
		else if(param.equalsIgnoreCase("ETHNICITY_CAUCASIAN"))
		{
			return EthnicityType.CAUCASIAN;
		}
		else if(param.equalsIgnoreCase("ETHNICITY_OTHER"))
		{
			return EthnicityType.OTHER;
		}
		else if(param.equalsIgnoreCase("ETHNICITY_UNKNOWN"))
		{
			return EthnicityType.UNKNOWN;
		}
		
		return null;
	}
	
	public static EducationType getEducationAsEducationType(String param)
	{
		// The same string-to-enum pattern as the other lookups. A null param throws
		// NullPointerException at the first comparison.
		if(param.equalsIgnoreCase("EDUCATION_HIGHSCHOOLORLESS"))
			return EducationType.HIGHSCHOOLORLESS;
		else if(param.equalsIgnoreCase("EDUCATION_COLLEGEORGRADUATE"))
			return EducationType.COLLEGEORGRADUATE;
		else if(param.equalsIgnoreCase("EDUCATION_POSTGRADUATEORABOVE"))
			return EducationType.POSTGRADUATEORABOVE;
		else if(param.equalsIgnoreCase("EDUCATION_UNKNOWN"))
			return EducationType.UNKNOWN;
		
		return null;
	}
	
	public static int getDeviceID(String param)
	{
		int retVal = 0;
		String delims = ",";
		// Splits on commas without trimming. "EXCLUDE_UM5, EXCLUDE_ODIN1" therefore gives only
		// 0x0008, because the second token keeps its leading space and matches nothing.
		String[] deviceIDStr = param.split(delims);
		for (int i = 0 ; i < deviceIDStr.length ; i++)
		{
			if (deviceIDStr[i]!=null)
				retVal = retVal | getDeviceIdMaskValue(deviceIDStr[i]);
		}
		return retVal;
	}
	
	public static int getDeviceIdMaskValue(String param)
	{
		if(param.equalsIgnoreCase("EXCLUDE_ODIN1"))
			return 0x0002;
		else if(param.equalsIgnoreCase("EXCLUDE_UM5"))
			return 0x0008;
		else if(param.equalsIgnoreCase("EXCLUDE_FB_ATTR_ID"))
			return 0x0004;
		// An unmatched token yields 0, which leaves the OR in getDeviceID unchanged.
		return 0;
	}
	
	

	public static GenderType getGenderType(String param)
	{
		if(param.equalsIgnoreCase("GENDER_MALE"))
			return GenderType.MALE;
		else if(param.equalsIgnoreCase("GENDER_FEMALE"))
			return GenderType.FEMALE;
		else if(param.equalsIgnoreCase("GENDER_UNKNOWN"))
			return GenderType.UNKNOWN;
		return null;
	}
	
	public static HasChildren getHasChildren(String param)
	{
		// Matches bare TRUE, FALSE and UNKNOWN in any case. These have no prefix, unlike the
		// strings the other lookups expect.
		if(param.equalsIgnoreCase("TRUE"))
			return HasChildren.TRUE;
		else if(param.equalsIgnoreCase("FALSE"))
			return HasChildren.FALSE;
		else if(param.equalsIgnoreCase("UNKNOWN"))
			return HasChildren.UNKNOWN;
		return null;
	
	}
	
	public static SexualOrientation getSexualOrientation(String param)
	{
		if(param.equalsIgnoreCase("SEXUAL_ORIENTATION_STRAIGHT"))
			return SexualOrientation.STRAIGHT;
		else if(param.equalsIgnoreCase("SEXUAL_ORIENTATION_BISEXUAL"))
			return SexualOrientation.BISEXUAL;
		else if(param.equalsIgnoreCase("SEXUAL_ORIENTATION_GAY"))
			return SexualOrientation.GAY;
		else if(param.equalsIgnoreCase("SEXUAL_ORIENTATION_UNKNOWN"))
			return SexualOrientation.UNKNOWN;
		return null;			
	}
	
	public static MaritalStatus getMaritalStatus(String param)
	{
		if(param.equalsIgnoreCase("MARITAL_STATUS_SINGLE"))
			return MaritalStatus.SINGLE;
		else if(param.equalsIgnoreCase("MARITAL_STATUS_ENGAGED"))
			return MaritalStatus.ENGAGED;
		else if(param.equalsIgnoreCase("MARITAL_STATUS_RELATIONSHIP"))
			return MaritalStatus.RELATIONSHIP;
		else if(param.equalsIgnoreCase("MARITAL_STATUS_DIVORCED"))
			return MaritalStatus.DIVORCED;
		else if(param.equalsIgnoreCase("MARITAL_STATUS_UNKNOWN"))
			return MaritalStatus.UNKNOWN;
		return null;
	}
}
